/*
 * Fetches one team by id from an injected team service and switches to the main thread for the
 * result. An attached view receives the Team, or null when the request fails, after the error is
 * logged.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Team;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 战队基本信息页
 */

public class TeamDetailPresenterImpl extends BasePresenterImpl<TeamDetailPresenter.TeamDetailView> implements TeamDetailPresenter {

    /**
     * Supplied by the caller rather than taken from the application, so any TeamService
     * implementation can be passed in.
     */
    private final com.tencent.PmdCampus.api.TeamService teamApi;

    public TeamDetailPresenterImpl(com.tencent.PmdCampus.api.TeamService teamApi) {
        this.teamApi = teamApi;
    }

    @Override
    public void loadTeamDetail(String teamId) {
        getSubscriptions().add(teamApi.getTeam(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Team>() {
                    @Override
                    public void call(Team team) {
                        if (isViewAttached()) {
                            getMvpView().onGetTeamDetail(team);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are logged under the tag TeamChatPresenterImpl.
                        LogUtils.logException("TeamChatPresenterImpl", e);
                        if (isViewAttached()) {
                            getMvpView().onGetTeamDetail(null);
                        }
                    }
                }));
    }
}
