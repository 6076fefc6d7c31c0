/*
 * Queries the school service for one page of schools and drives a SchoolListView's progress
 * indicator, list and empty state. The spinner is shown on the caller's thread before the request
 * and hidden in either callback on the main thread.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.SchoolService;
import com.tencent.PmdCampus.model.SchoolResponse;
import com.tencent.PmdCampus.view.SchoolListView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSchoolPresenterImpl extends BasePresenterImpl<SchoolListView> implements
        SearchSchoolPresenter {

    /**
     * The third argument goes straight to the service as the page size.
     */
    public void searchSchools(String cityName, final int page, int pageSize) {
        // Called without an attach check, so the view must be attached when searchSchools starts.
        getMvpView().showProgress(true);
        final SchoolService sschoolService = CampusApplication.getInstance()
                .getService(SchoolService.class);
        Subscription subscription = sschoolService
                .searchSchools(cityName, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SchoolResponse>() {
                    @Override
                    public void call(SchoolResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().showProgress(false);
                        // A null school list shows the empty state instead of a list.
                        if (response.getSchools() != null) {
                            // page == 0 marks the first page, so the view can replace its list
                            // rather than append to it.
                            getMvpView().showSchools(
                                    response.getSchools(),
                                    page == 0,
                                    response.getTotal());
                        } else {
                            getMvpView().showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().showProgress(false);
                        // A failure shows a no-results toast rather than the empty state.
                        getMvpView().showToast("没有查询结果");
                    }
                });

        getSubscriptions().add(subscription);
    }
}
