/*
 * Loads a page of a team's big events from the team service on an IO thread and delivers the list
 * to the view on the main thread. Errors are logged. When a view is attached, HTTP failures also
 * toast the parsed server message, and any failure reports a null list.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.TeamBigEventListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 战队大事件
 */

public class TeamBigEventPresenterImpl extends BasePresenterImpl<TeamBigEventPresenter.TeamBigEventView> implements TeamBigEventPresenter {

    /**
     * The log tag is taken from TeamProfilePresenterImpl's class name, so this class's errors are
     * logged under that name.
     */
    private static final String TAG = TeamProfilePresenterImpl.class.getSimpleName();

    @Override
    public void loadBigEvents(String teamId, int page, String tag) {
        CampusApplication application = CampusApplication.getInstance();
        com.tencent.PmdCampus.api.TeamService teamApi = application.getService(com.tencent.PmdCampus.api.TeamService.class);
        Subscription subscription = teamApi.getTeamBigEvents(teamId, page, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamBigEventListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // Non-HTTP errors skip the toast. getErrorPair is given the default
                            // text as its fallback.
                            if (e instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // Null tells the view the load failed; it arrives after any toast.
                            getMvpView().onGetBigEventList(null);
                        }
                    }

                    @Override
                    public void onNext(TeamBigEventListResponse bigEventListResponser) {
                        // Success checks for a non-null view rather than isViewAttached.
                        if (getMvpView() != null) {
                            getMvpView().onGetBigEventList(bigEventListResponser);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
