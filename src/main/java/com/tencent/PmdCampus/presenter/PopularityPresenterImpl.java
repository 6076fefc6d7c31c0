/*
 * Fetches the weekly contribution rank and popularity details through TeamService, running on the
 * io scheduler and answering the attached view on the main thread. Both methods follow one
 * pattern: log every error, toast the parsed message for HTTP errors only, and pass null to the
 * view as the failure signal. Each subscription joins getSubscriptions.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.ContributionWeeklyRankResponse;
import com.tencent.PmdCampus.model.PopularityTypeDetailsResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopularityPresenterImpl extends BasePresenterImpl<PopularityPresenter.PopularityView> implements PopularityPresenter {

    /**
     * Log tag, taken from the class's simple name.
     */
    private static final String tag = PopularityPresenterImpl.class.getSimpleName();

    public PopularityPresenterImpl() {
    }

    @Override
    public void getContributionWeeklyRank(String userId, final int type) {
        // The service is looked up from the application on each call.
        TeamService service = CampusApplication.getInstance().getService(TeamService.class);
        // type is sent as is; no range is checked here.
        Subscription subscription = service.getContributionWeeklyRank(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContributionWeeklyRankResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Logged whether or not a view is attached.
                        LogUtils.logException(tag, throwable);
                        if (isViewAttached()) {
                            if (throwable instanceof HttpException) {
                                // ErrorParser yields a (number, message) pair; only the message,
                                // with the busy-system text given, is shown.
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // null tells the view that the request failed, after any toast.
                            getMvpView().onGetContributionWeeklyRank(null);
                        }
                    }

                    @Override
                    public void onNext(ContributionWeeklyRankResponse response) {
                        // Success is delivered only when getMvpView is non-null.
                        if (getMvpView() != null) {
                            getMvpView().onGetContributionWeeklyRank(response);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void getPopularityDetailList(String userId, int type, String date) {
        // A fresh service lookup happens here too.
        TeamService service = CampusApplication.getInstance().getService(TeamService.class);
        // userId, type and date go to the service unchanged.
        Subscription subscription = service.getPopularityTypeDetails(userId, type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PopularityTypeDetailsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.logException(tag, throwable);
                        if (isViewAttached()) {
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // Same failure signal as the rank call: null, after any toast.
                            getMvpView().onGetPopularityDetailList(null);
                        }
                    }

                    @Override
                    public void onNext(PopularityTypeDetailsResponse response) {
                        if (getMvpView() != null) {
                            getMvpView().onGetPopularityDetailList(response);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
