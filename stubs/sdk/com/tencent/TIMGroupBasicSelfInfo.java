/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** The logged-in user's own info in a group; in a group made through ImServer, the role is the user's there. */
public class TIMGroupBasicSelfInfo {
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    TIMGroupDetailInfo group;
    private String nameCard = "";
    private TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupMemberRoleType getRole() {
        TIMGroupMemberRoleType own = group == null ? null : group.roleOf(TIMManager.getInstance().getLoginUser());
        return own != null ? own : role;
    }

    /** Same as getRole(). */
    public TIMGroupMemberRoleType a() {
        return getRole();
    }

    /** The user's name card in the group. */
    public String c() {
        return nameCard;
    }

    void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    TIMGroupReceiveMessageOpt getRecvOpt() {
        return recvOpt;
    }

    void setRecvOpt(TIMGroupReceiveMessageOpt recvOpt) {
        this.recvOpt = recvOpt;
    }
}
