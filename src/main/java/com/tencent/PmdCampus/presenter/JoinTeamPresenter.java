/*
 * Contract for applying to join a team with a reason; the view gets one result code and a message
 * to show.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface JoinTeamPresenter extends MvpPresenter<JoinTeamPresenter.JoinTeamView> {
    void joinTeam(String teamId, String reason);

    interface JoinTeamView extends ToastView {
        void showJoinTeamResult(int result, String msg);
    }
}
