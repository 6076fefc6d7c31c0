/*
 * Fetches team lists from the team service for the recommended page, for a type filter and for
 * keyword search, and passes each result to the view given to the constructor. The recommended
 * load tops up the hand-picked list with same-place teams to a total of fifteen. Each request runs
 * on an IO thread, delivers on the main thread and is added to the base presenter's subscriptions.
 * On failure the error is logged, and an HTTP error also shows a parsed server message through the
 * attached view. The result callback then gets null.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.RecommendTeamListResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendTeamsPresenterImpl extends BasePresenterImpl<RecommendTeamsPresenter.RecommendTeamsView>
        implements RecommendTeamsPresenter {

    /**
     * Results and null failure notices go to this constructor view, while toasts go to the view
     * returned by getMvpView. Both calls are guarded by isViewAttached.
     */
    private RecommendTeamsPresenter.RecommendTeamsView view;

    public RecommendTeamsPresenterImpl(RecommendTeamsView view) {
        this.view = view;
    }

    @Override
    public void loadRecommendTeams() {
        final TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);

        // Its response holds separate hand-picked and same-place team lists, which are merged
        // below.
        Subscription subscription = teamService.getRecommendTeamsWithTweets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendTeamListResponse>() {
                               @Override
                               public void call(RecommendTeamListResponse teamListResponse) {
                                   if (isViewAttached()) {
                                       // Builds a plain TeamListResponse so that one
                                       // onGetRecommendTeams callback serves both this load and
                                       // loadTeamsByType.
                                       TeamListResponse listResponse = new TeamListResponse();
                                       List<Team> list = new ArrayList<>();
                                       // Hand-picked teams come first and are never trimmed, so a
                                       // list longer than fifteen passes through whole.
                                       list.addAll(teamListResponse.getCarefully_selected_teams());
                                       // fill up to 15 teams with teams from the same place
                                       if (!CollectionUtils.isEmpty(teamListResponse.getSame_place_teams())) {
                                           // Example: 10 hand-picked and 8 same-place teams give
                                           // left = 5 and size = min(5, 8) = 5, for 15 teams in
                                           // all. With 18 hand-picked teams, left is -3, size is
                                           // negative and nothing is added.
                                           int left = 15 - list.size();
                                           int size = Math.min(left, teamListResponse.getSame_place_teams().size());
                                           // Skips subList when nothing is left to add; a negative
                                           // length would make subList throw.
                                           if (size > 0)
                                               list.addAll(teamListResponse.getSame_place_teams().subList(0, size));
                                       }
                                       listResponse.setTeams(list);
                                       view.onGetRecommendTeams(listResponse);
                                   }
                               }
                           },
                        new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException("RecommendTeamsPresenterImpl", throwable);
                                if (isViewAttached()) {
                                    // Only HTTP errors produce a toast; other failures go straight
                                    // to the null result.
                                    if (throwable instanceof HttpException) {
                                        Pair<Long, String> pair =
                                                ErrorParser.getErrorPair(throwable, "系统繁忙");
                                        getMvpView().showToast(pair.second);
                                    }
                                    // Null tells the view the recommended load failed.
                                    view.onGetRecommendTeams(null);
                                }
                            }
                        }
                );

        getSubscriptions().add(subscription);
    }

    @Override
    public void loadTeamsByType(int type, String page_info) {
        final TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);

        Subscription subscription = teamService.loadTeamsByType(type, page_info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TeamListResponse>() {
                               @Override
                               public void call(TeamListResponse teamListResponse) {
                                   if (isViewAttached()) {
                                       // The response is handed over as received, without the
                                       // fifteen-team merge used above.
                                       view.onGetRecommendTeams(teamListResponse);
                                   }
                               }
                           },
                        new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException("RecommendTeamsPresenterImpl", throwable);
                                if (isViewAttached()) {
                                    if (throwable instanceof HttpException) {
                                        Pair<Long, String> pair =
                                                ErrorParser.getErrorPair(throwable, "系统繁忙");
                                        getMvpView().showToast(pair.second);
                                    }
                                    view.onGetRecommendTeams(null);
                                }
                            }
                        }
                );

        getSubscriptions().add(subscription);
    }

    @Override
    public void searchTeams(final String keyword, int num, String gret) {
        LogUtils.logDebug("RecommendTeamsPresenterImpl", "search: keyword=" + keyword + ", num=" + num + ", gret=" + gret);
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        Subscription subscription = teamService.searchTeams(keyword, num, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TeamListResponse>() {
                               @Override
                               public void call(TeamListResponse teamListResponse) {
                                   if (isViewAttached()) {
                                       view.onSearch(keyword, teamListResponse);
                                   }
                               }
                           },
                        new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logException("RecommendTeamsPresenterImpl", throwable);
                                if (isViewAttached()) {
                                    if (throwable instanceof HttpException) {
                                        Pair<Long, String> pair =
                                                ErrorParser.getErrorPair(throwable, "系统繁忙");
                                        getMvpView().showToast(pair.second);
                                    }
                                    // On failure the keyword is still passed back, paired with a
                                    // null result.
                                    view.onSearch(keyword, null);
                                }

                            }
                        }
                );

        getSubscriptions().add(subscription);
    }

}
