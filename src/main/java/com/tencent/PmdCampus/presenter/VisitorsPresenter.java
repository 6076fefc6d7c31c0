/*
 * Contract for loading a user's visitors, delivered as a UserListResponse to onGetVisitors.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface VisitorsPresenter extends MvpPresenter<VisitorsPresenter.VisitorsMvpView> {

    void getVisitors(String uid, int num, int gret);

    interface VisitorsMvpView extends ToastView {
        void onGetVisitors(UserListResponse response);
    }
}
