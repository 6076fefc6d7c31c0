/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A tip shown in a group (someone joined, quit, the group info changed ...). */
public class TIMGroupTipsElem extends TIMElem {
    private final String groupId;
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final List<String> userList = new ArrayList<>();

    public TIMGroupTipsElem(String groupId, TIMGroupTipsType tipsType, String opUser, List<String> users) {
        type = TIMElemType.GroupTips;
        this.groupId = groupId;
        this.tipsType = tipsType;
        this.opUser = opUser;
        if (users != null) userList.addAll(users);
    }

    public String getGroupId() {
        return groupId;
    }

    /** Same as getGroupId(). */
    public String l() {
        return groupId;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    /** Same as getTipsType(). */
    public TIMGroupTipsType c() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    /** Same as getOpUser(). */
    public String a() {
        return opUser;
    }

    public List<String> getUserList() {
        return userList;
    }

    /** Same as getUserList(). */
    public List<String> b() {
        return userList;
    }

    public TIMUserProfile getOpUserInfo() {
        return TIMFriendshipManager.getInstance().profileOf(opUser);
    }

    /** Same as getOpUserInfo(). */
    public TIMUserProfile h() {
        return getOpUserInfo();
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        return TIMGroupManager.getInstance().groupOf(groupId).getGroupInfo().member(opUser);
    }

    /** Same as getOpGroupMemberInfo(). */
    public TIMGroupMemberInfo i() {
        return getOpGroupMemberInfo();
    }
}
