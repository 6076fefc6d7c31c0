/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Profile of a user as the friendship list keeps it. */
public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";
    private String remark = "";
    private final List<String> friendGroups = new ArrayList<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Same as getIdentifier(). */
    public String a() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    /** Same as getNickName(). */
    public String b() {
        return nickName;
    }

    void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Same as getFaceUrl(). */
    public String c() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    /** Same as getRemark(). */
    public String d() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
