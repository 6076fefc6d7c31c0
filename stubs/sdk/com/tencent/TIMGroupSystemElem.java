/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A system notice of a group (deleted, kicked, custom info ...). */
public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;
    private final TIMGroupSystemElemType subtype;
    private final String opUser;
    private final String opReason;
    private final byte[] userData;

    public TIMGroupSystemElem(String groupId, TIMGroupSystemElemType subtype, String opUser, String opReason, byte[] userData) {
        type = TIMElemType.GroupSystem;
        this.groupId = groupId;
        this.subtype = subtype;
        this.opUser = opUser;
        this.opReason = opReason;
        this.userData = userData;
    }

    public String getGroupId() {
        return groupId;
    }

    /** Same as getGroupId(). */
    public String c() {
        return groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    /** Same as getSubtype(). */
    public TIMGroupSystemElemType b() {
        return subtype;
    }

    public String getOpReason() {
        return opReason;
    }

    /** Same as getOpReason(). */
    public String g() {
        return opReason;
    }

    public String getOpUser() {
        return opUser;
    }

    /** Same as getOpUser(). */
    public String d() {
        return opUser;
    }

    public String getPlatform() {
        return "Android";
    }

    /** Same as getPlatform(). */
    public String a() {
        return getPlatform();
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        return TIMGroupManager.getInstance().groupOf(groupId).getGroupInfo().member(opUser);
    }

    /** Same as getOpGroupMemberInfo(). */
    public TIMGroupMemberInfo j() {
        return getOpGroupMemberInfo();
    }

    public TIMUserProfile getOpUserInfo() {
        return TIMFriendshipManager.getInstance().profileOf(opUser);
    }

    /** Same as getOpUserInfo(). */
    public TIMUserProfile i() {
        return getOpUserInfo();
    }

    public byte[] getUserData() {
        return userData == null ? new byte[0] : userData;
    }

    /** Same as getUserData(). */
    public byte[] h() {
        return getUserData();
    }
}
