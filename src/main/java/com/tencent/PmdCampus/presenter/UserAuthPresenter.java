/*
 * Contract for paging users and authenticating one, with a view that receives the load and auth
 * results.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface UserAuthPresenter extends MvpPresenter<UserAuthPresenter.UserAuthView> {

    void loadUsers(int skip, int count);

    void authenticate(String uid);

    public static interface UserAuthView extends ToastView {

        void onLoadUsersFailed(boolean clear);

        /**
         * The clear flag is passed with both success and failure results.
         */
        void onLoadUsersSuccess(BatchQueryUserResponse response, boolean clear);

        void onAuthFailed(Long err, String message, String errdesc);

        void onAuthSuccess(String message);
    }
}
