/*
 * Fetches a user's visitors through VisitorApi and passes the response, or null on any error, to
 * the view's onGetVisitors.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.VisitorApi;
import com.tencent.PmdCampus.model.UserListResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VisitorsPresenterImpl extends BasePresenterImpl<VisitorsPresenter.VisitorsMvpView> implements VisitorsPresenter {
    private VisitorApi visitorService;
    /**
     * Callbacks use this constructor-given view directly, after checking isViewAttached() on the
     * base presenter.
     */
    private VisitorsMvpView view;

    public VisitorsPresenterImpl(VisitorsMvpView view) {
        super();
        this.view = view;
        // The service is resolved once here and reused for each request.
        visitorService = CampusApplication.getInstance().getService(VisitorApi.class);
    }

    @Override
    public void getVisitors(String popoid, int num, int gret) {
        getSubscriptions().add(visitorService.getVisitors(popoid, num, gret)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse userListResponse) {
                        if (isViewAttached()) {
                            view.onGetVisitors(userListResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            // Errors are neither logged nor parsed; the view only sees null and no
                            // toast is shown.
                            view.onGetVisitors(null);
                        }
                    }
                }));
    }
}
