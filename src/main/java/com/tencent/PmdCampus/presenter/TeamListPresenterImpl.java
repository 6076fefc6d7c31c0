/*
 * Loads one page of a school's teams of a given type and passes the response, or null on failure,
 * to a TeamListView together with that type. HTTP errors also show a toast with the parsed server
 * message or a busy-system fallback.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.TeamListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamListPresenterImpl extends BasePresenterImpl<TeamListPresenter.TeamListView> implements TeamListPresenter {

    /**
     * Log tag taken from the class name.
     */
    private static final String TAG = TeamListPresenterImpl.class.getSimpleName();

    @Override
    public void queryTeamList(final int page, final String type, int pageSize, String schoolId) {
        TeamService teamApi = CampusApplication.getInstance().getService(TeamService.class);
        Subscription subscription = teamApi.getSchoolTeams(page, pageSize, schoolId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamListResponse>() {
                    @Override
                    public void onNext(TeamListResponse response) {
                        // Checks only for a non-null view, unlike the attach check used in
                        // onError.
                        if (getMvpView() != null) {
                            getMvpView().onQueryTeamList(type, response);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (!isViewAttached()) {
                            return;
                        }

                        // Only HTTP errors produce a toast; other failures go straight to the null
                        // result.
                        if (e instanceof HttpException) {
                            final Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                            getMvpView().showToast(errorPair.second);
                        }
                        // Echoes the requested type with a null response, marking that list's load
                        // as failed.
                        getMvpView().onQueryTeamList(type, null);
                    }
                });
        getSubscriptions().add(subscription);
    }
}
