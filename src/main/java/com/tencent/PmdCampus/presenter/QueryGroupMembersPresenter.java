/*
 * Declares a presenter that loads the members of a group by id, and a view that receives them as
 * User objects or an error signal.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface QueryGroupMembersPresenter extends BasePresenter<QueryGroupMembersPresenter.View> {
    void queryGroupMembers(String groupId);
    interface View extends BaseView{
        void showGroupMembers(List<User> groupMemberInfos);
        void onQueryGroupMemberError();
    }
}
