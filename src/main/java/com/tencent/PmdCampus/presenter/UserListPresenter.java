/*
 * Contract for paged lists of users tied to a popoid, one for love and one for pass, each answered
 * through its own UserListMvpView callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface UserListPresenter extends MvpPresenter<UserListPresenter.UserListMvpView> {
    public void queryLoveUserList(String popoid, int num, String gret);

    public void queryPassUserList(String popoid, int num, String gret);

    public interface UserListMvpView extends ToastView {
        public void onQueryPassUserList(UserListResponse res);

        public void onQueryLoveUserList(UserListResponse res);
    }
}
