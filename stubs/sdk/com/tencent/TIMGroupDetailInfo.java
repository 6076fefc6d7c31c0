/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A group: id, name, introduction, face, type and members. A group made through the IM service
 * (ImServer) keeps the type and name it was made with, and its members are the ones that joined.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private String groupName = "";
    private String groupIntroduction = "";
    private String faceUrl = "";
    private String groupType = "Private";
    private final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
    private boolean made;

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

    /** Made through the IM service with these; a null keeps what the group had. */
    synchronized void made(String type, String name, String introduction, String face) {
        made = true;
        if (type != null) groupType = type;
        if (name != null) groupName = name;
        if (introduction != null) groupIntroduction = introduction;
        if (face != null) faceUrl = face;
    }

    synchronized boolean isMade() {
        return made;
    }

    /** The role of identifier in a made group (NotMember if not in it), null for another group. */
    synchronized TIMGroupMemberRoleType roleOf(String identifier) {
        if (!made) return null;
        TIMGroupMemberInfo m = members.get(identifier);
        return m == null ? TIMGroupMemberRoleType.NotMember : m.a();
    }

    synchronized void remove(String identifier) {
        members.remove(identifier);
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
