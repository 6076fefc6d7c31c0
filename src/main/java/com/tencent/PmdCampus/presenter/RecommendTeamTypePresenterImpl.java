/*
 * Loads three kinds of team lists from the team service and hands each result to the matching view
 * callback. The weekly and total rankings share one ranking endpoint and differ only in the period
 * string passed first. Recommendations use a separate endpoint. Every request runs on an IO
 * thread, delivers on the main thread and is added to the base presenter's subscriptions. On
 * failure the error is logged, and an HTTP error also shows a parsed server message as a toast.
 * The view's callback is then called with null.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.RecommendTeamListResponse;
import com.tencent.PmdCampus.model.TeamListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendTeamTypePresenterImpl extends BasePresenterImpl<RecommendTeamTypePresenter.RecommendTeamTypeView>
        implements RecommendTeamTypePresenter{
    private static final String TAG = RecommendTeamTypePresenterImpl.class.getSimpleName();

    @Override
    public void queryTeamsByWeek(final int type, int num, String gret) {
        LogUtils.logInfo(TAG, "queryRecommendTeamsTypeWeekly, type=" + type + ",num=" + num +", gret=" + gret);
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        // The period argument week selects the weekly ranking; queryTeamsTotal sends an empty
        // string in its place.
        Subscription subscription = teamService.getTeamRanking("week", type, num, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamListResponse> (){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // Only HTTP errors carry a server message to show. Other failures,
                            // such as an I/O exception, skip the toast but still reach the null
                            // callback below.
                            if (e instanceof HttpException) {
                                // The second argument is the default text handed to ErrorParser.
                                // Only the pair's string part is shown; its numeric part is not
                                // used here.
                                Pair<Long, String> pair =
                                        ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            // Null tells the view the weekly query failed, whatever the error
                            // type.
                            getMvpView().onQueryRecommendTeamsTypeWeekly(null);
                        }
                    }

                    @Override
                    public void onNext(TeamListResponse teamListResponse) {
                        // The success path checks only that getMvpView is not null, while the
                        // error path uses isViewAttached.
                        if (getMvpView() != null) {
                            getMvpView().onQueryRecommendTeamsTypeWeekly(teamListResponse);
                        }
                    }
                });

        // Registering the subscription with the base presenter keeps it tracked with this
        // presenter's other requests.
        getSubscriptions().add(subscription);
    }

    @Override
    public void queryRecommendTeams(int num, String gret) {
        LogUtils.logInfo(TAG, "queryRecommendTeamsTypeRecommend, num=" + num +", gret=" + gret);
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        // Recommendations take no type argument, only the count and gret.
        Subscription subscription = teamService.getRecommendTeamsV2(num, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendTeamListResponse> (){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            if (e instanceof HttpException) {
                                Pair<Long, String> pair =
                                        ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            // Null signals a failed recommendation query.
                            getMvpView().onQueryRecommendTeamsTypeRecommend(null);
                        }
                    }

                    @Override
                    public void onNext(RecommendTeamListResponse teamListResponse) {
                        if (getMvpView() != null) {
                            getMvpView().onQueryRecommendTeamsTypeRecommend(teamListResponse);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public void queryTeamsTotal(int type, int num, String gret) {
        LogUtils.logInfo(TAG, "queryRecommendTeamsTypeTotal, type=" + type + ",num=" + num +", gret=" + gret);
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        // An empty period string, instead of week, is all that separates the total ranking request
        // from the weekly one.
        Subscription subscription = teamService.getTeamRanking("", type, num, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamListResponse> (){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            if (e instanceof HttpException) {
                                Pair<Long, String> pair =
                                        ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            // Null signals a failed total ranking query.
                            getMvpView().onQueryRecommendTeamsTypeTotal(null);
                        }
                    }

                    @Override
                    public void onNext(TeamListResponse teamListResponse) {
                        if (getMvpView() != null) {
                            getMvpView().onQueryRecommendTeamsTypeTotal(teamListResponse);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }



}
