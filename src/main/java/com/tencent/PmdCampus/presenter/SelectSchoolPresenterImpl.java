/*
 * Requests the school list from the injected PostService on an IO thread and passes the
 * SelectSchoolResponse to the attached view on the main thread; failures are only logged.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

public class SelectSchoolPresenterImpl extends BasePresenterImpl<SelectSchoolPresenter.SelectSchoolView> implements
        SelectSchoolPresenter {

    /**
     * Service passed in by the caller rather than looked up from CampusApplication, so callers
     * supply the instance used.
     */
    private PostService schoolApi;

    public SelectSchoolPresenterImpl(PostService schoolApi) {
        this.schoolApi = schoolApi;
    }

    @Override
    public void selectSchool(UserSchool school) {
        Subscription subscription = schoolApi.getSelectSchools()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectSchoolResponse>() {
                    @Override
                    public void call(SelectSchoolResponse selectSchoolResponse) {
                        if (isViewAttached()) {

                            getMvpView().onSelectSchool(selectSchoolResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors reach neither the view nor a toast; only the log records them.
                        LogUtils.logException("NewPresenterImpl", throwable);
                    }
                });
        // Added to the base class's subscriptions like the other requests here.
        getSubscriptions().add(subscription);
    }
}
