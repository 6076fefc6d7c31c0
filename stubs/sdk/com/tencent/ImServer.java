/*
 * Stand-in for the IM service's server-side group calls (make a group with its type and name, add
 * or remove a member), which the app's backend makes when a room, team or plane chat is made or
 * joined. In process: it works on the groups of the IM SDK stand-in (TIMGroupManager), so the app
 * sees them as the SDK would after the service's change.
 */
package com.tencent;

public final class ImServer {
    private ImServer() {
    }

    /** Makes the group (type "ChatRoom", "Public", "Private") with its name; owner, if not null, is its owner. */
    public static void makeGroup(String groupId, String type, String name, String introduction, String faceUrl, String owner) {
        TIMGroupManager.getInstance().make(groupId, type, name, introduction, faceUrl, owner);
    }

    /** Adds identifier to the group as a member, or takes them out. */
    public static void setMember(String groupId, String identifier, boolean member) {
        if (identifier != null) TIMGroupManager.getInstance().join(groupId, identifier, member ? TIMGroupMemberRoleType.Normal : null);
    }
}
