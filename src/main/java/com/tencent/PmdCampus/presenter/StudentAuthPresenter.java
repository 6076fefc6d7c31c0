/*
 * Declares the contract between a student-verification presenter and its View: the presenter lists
 * classmates and sends help or invite requests, and the View receives load and request outcomes.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface StudentAuthPresenter extends BasePresenter<StudentAuthPresenter.View> {

    void listAuthableClassMates(int from, int count);

    // 找一个同学认证
    void helpAuth(String uid);

    // 邀请同学认证
    void invateUserAuth(String uid);

    public interface View extends BaseView {

        // 加载用户列表
        public void onLoadUsersSuccess(BatchQueryUserResponse response, boolean first);

        public void onLoadUsersFailed(boolean isLoadMore);

        // 成功发送认证请求
        public void onAuthSuccess(String receiver);

        /**
         * errCode is a boxed Long, so it may be null.
         */
        public void onAuthFailed(Long errCode, String errMsg, String receiver);
    }
}
