/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** The logged-in user's own info in a group. */
public class TIMGroupBasicSelfInfo {
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    private String nameCard = "";
    private TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    /** Same as getRole(). */
    public TIMGroupMemberRoleType a() {
        return role;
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
