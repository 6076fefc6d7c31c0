/*
 * Declares the contract for loading a group's members by group id, with a view that receives the
 * member list or a failure callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.User;

import java.util.List;

public interface GroupMembersPresenter extends MvpPresenter<GroupMembersPresenter.GroupMembersView> {
    void queryGroupMembers(String gid);

    interface GroupMembersView extends com.tencent.PmdCampus.view.ToastView {
        void showGroupMembers(List<User> groupMembersInfos);

        void onQueryGroupMemberError();
    }
}
