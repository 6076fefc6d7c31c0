/*
 * Contract for a presenter that batch-loads users by uid, likes a user and pages a user's BB list.
 * The view gets users, like results, BB or gift pages, and error callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface BatchQueryUserByidsPresenter extends BasePresenter<BatchQueryUserByidsPresenter.View> {
    public void queryUserByIds(List<String> uids);
    public void likeUser(String uid);
    /**
     * In the shown implementation, subtype 0 fills updateBB and subtype 100 fills updateGift.
     */
    public void queryUserBB(String uid,int subtype,int page,int pageSize);

    public interface View extends BaseView {
        /**
         * likeStatus is the like value from the server response.
         */
        void likeEachSuccess(String uid, int likeStatus);

        void likeError(String uid);

        void showUsers(List<User> users);

        void queryUserFailed(Long errCode,String errMsg);

        void updateBB(String uid, List<BB> data,int total);
        void updateGift(String uid,List<BB> data,int total);
    }
}
