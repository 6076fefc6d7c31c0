/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A group: id, name, introduction, face, type and members. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private String groupName = "";
    private String groupIntroduction = "";
    private String faceUrl = "";
    private String groupType = "Private";
    private final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

    TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /** Same as getGroupId(). */
    public String a() {
        return groupId;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    /** Same as getGroupIntroduction(). */
    public String b() {
        return groupIntroduction;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Same as getGroupName(). */
    public String c() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Same as getFaceUrl(). */
    public String d() {
        return faceUrl;
    }

    /** The type of the group. */
    public String e() {
        return groupType;
    }

    synchronized TIMGroupMemberInfo member(String identifier) {
        TIMGroupMemberInfo m = members.get(identifier);
        if (m == null) {
            m = new TIMGroupMemberInfo(identifier);
            members.put(identifier, m);
        }
        return m;
    }

    synchronized List<TIMGroupMemberInfo> getMembers() {
        return new ArrayList<>(members.values());
    }
}
