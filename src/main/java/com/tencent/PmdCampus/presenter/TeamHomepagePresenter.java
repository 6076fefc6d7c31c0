package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.ToastView;

/**
 * Team settings presenter. exitTeam, setSilentMode and setTeamName take no team id, so they act on
 * the team this presenter already holds.
 */
public interface TeamHomepagePresenter extends MvpPresenter<TeamHomepagePresenter.TeamHomepageView> {

    Team getTeam();

    void showMenu(Context context, boolean canEdit);

    void getSelfNick(String userId);

    void setTeamName(String name);

    void updateTeamInfo(String teamId, String introduction);

    void setSilentMode(boolean silence);

    void exitTeam();

    /**
     * Unlike the other actions, following takes an explicit team id.
     */
    void followTeam(String teamId);

    void setSchool(UserSchool school);

    void setSelfNick(String nickName);

    void uploadHeader(String path);

    void modifyTeamName(String name);

    interface TeamHomepageView extends ToastView {

        void onEnableSilentMode(boolean success);

        /**
         * A boolean result comes with a message so the view can say why exiting failed.
         */
        void onExitTeamResult(boolean success, String message);

        void onFollowResult(String message);

        void onGetSelfNick(String nick);

        void onUpLoadHeader(String url);

        void onModifyTeamInfoResult(String nick);

        void onSetSelfNick(String message);

    }

}
