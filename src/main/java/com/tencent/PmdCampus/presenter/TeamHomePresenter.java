/*
 * Declares the team home presenter. It loads team details and the team's tweet list, follows or
 * unfollows, deletes, and shows a share dialog. The view receives team details, tweet pages,
 * follow and check-in results as toast strings, and a deletion notice.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.view.ToastView;
import com.tencent.PmdCampus.view.dialog.TweetActionDialog;

/**
 * 战队动态列表
 */

public interface TeamHomePresenter extends MvpPresenter<TeamHomePresenter.TeamHomeView> {

    void loadTeamDetail(String teamId);

    void setFollow(String teamId, boolean isFollow);

    void loadTeamTweets(String teamId, int page, String tag);

    void deleteTeam(String tweetId);

    /**
     * The caller supplies the Context and the listener that receives the dialog's actions.
     */
    void showShareDialog(Context context, String title, String content, String teamId, TweetActionDialog.ActionListener actionListener);

    interface TeamHomeView extends ToastView {

        void onShowTeamDel();

        void onGetTeamTweets(TweetListResponse tweetListResponse);

        void onFollowResult(String toastString);

        void onGetTeamDetail(Team team);

        void onCheckIn(String toastString, int type);

    }
}
