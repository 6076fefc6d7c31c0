/*
 * Declares the settings presenter for a single team together with the callbacks its view receives;
 * getTeam exposes the team it holds, and changes to the name, header, introduction, notice,
 * school, mute state and the user's own nick report back through TeamHomepageView methods such as
 * onModifyTeamInfoResult, onUpLoadHeader and onEnableSilentMode.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.ToastView;

/**
 * Team settings presenter. exitTeam, setSilentMode and uploadHeader take no team id, so they act on
 * the team this presenter already holds.
 */
public interface TeamHomepagePresenter extends MvpPresenter<TeamHomepagePresenter.TeamHomepageView> {

    Team getTeam();

    void showMenu(Context context, boolean canEdit);

    void modifyTeamName(String name);

    void uploadHeader(String path);

    /**
     * Unlike most setters here, this one names its team explicitly.
     */
    void updateTeamInfo(String teamId, String introduction);

    void setSilentMode(boolean silence);

    void exitTeam();

    void setHeaderUrl(String url);

    void setSchool(UserSchool school);

    void updateIntroduce(String introduce);

    void updateNotice(String notice);

    void loadSelfNick(String name);

    interface TeamHomepageView extends ToastView {

        void onEnableSilentMode(boolean success);

        void onExitTeamResult(boolean success, String message);

        void onFollowResult(String message);

        void onGetSelfNick(String nick);

        void onUpLoadHeader(String url);

        void onModifyTeamInfoResult(String nick);

        void onSetSelfNick(String message);

    }

}
