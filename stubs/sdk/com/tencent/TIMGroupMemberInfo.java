/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

/** One member of a group. */
public class TIMGroupMemberInfo {
    private final String user;
    private String nameCard = "";
    private final long joinTime = System.currentTimeMillis() / 1000;
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMGroupMemberInfo() {
        this("");
    }

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    /** Same as getUser(). */
    public String b() {
        return user;
    }

    /** The name card. */
    public String c() {
        return nameCard;
    }

    void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    /** Same as getCustomInfo(). */
    public Map<String, byte[]> d() {
        return customInfo;
    }

    /** Seconds since the epoch at which the member joined. */
    public long e() {
        return joinTime;
    }

    /** The role. */
    public TIMGroupMemberRoleType a() {
        return role;
    }

    void setRole(TIMGroupMemberRoleType role) {
        this.role = role;
    }
}
