/*
 * Declares a presenter that loads one team's basic details by id and passes the Team to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 战队基本信息页
 */

public interface TeamDetailPresenter extends MvpPresenter<TeamDetailPresenter.TeamDetailView> {

    void loadTeamDetail(String teamId);

    interface TeamDetailView extends ToastView {

        void onGetTeamDetail(Team team);

    }
}
