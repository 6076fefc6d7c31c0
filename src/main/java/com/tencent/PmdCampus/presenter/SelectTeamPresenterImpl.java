/*
 * Loads the current user's teams through an injected TeamService and hands them to a
 * SelectTeamView as one flat list of StateTeam wrappers. Success passes a null error and the list;
 * failure passes an error message and a null list.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.MyTeamsResponse;
import com.tencent.PmdCampus.model.Team;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectTeamPresenterImpl extends BasePresenterImpl<SelectTeamPresenter.SelectTeamView> implements SelectTeamPresenter {
    private TeamService teamApi;

    /**
     * Takes the service from the caller instead of the application service lookup used by the
     * other presenters.
     */
    public SelectTeamPresenterImpl(TeamService teamApi) {
        this.teamApi = teamApi;
    }

    @Override
    public void loadMyTeams() {
        getSubscriptions().add(teamApi.getMyTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyTeamsResponse>() {
                    @Override
                    public void call(MyTeamsResponse teamsResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onQueryMyTeams(null, toStateTeams(teamsResponse));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // Logged before the attach check, so errors are recorded even after the
                        // view detaches.
                        LogUtils.logException("SelectTeamPresenterImpl", t);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onQueryMyTeams(ErrorUtils.getErrorMessage(t), null);
                    }
                }));
    }

    /**
     * Managed teams come first, then member teams; a null list is skipped. A team in both lists
     * appears twice. For example, 2 managed and 3 member teams give 5 entries, with the managed
     * ones at indices 0 and 1.
     */
    private static List<StateTeam> toStateTeams(MyTeamsResponse teamsResponse) {
        List<StateTeam> states = new ArrayList<>();
        if (teamsResponse.getTeams_as_manager() != null) {
            for (Team team : teamsResponse.getTeams_as_manager()) {
                states.add(new StateTeam(team));
            }
        }

        if (teamsResponse.getTeams_as_member() != null) {
            for (Team team : teamsResponse.getTeams_as_member()) {
                states.add(new StateTeam(team));
            }
        }

        return states;
    }
}
