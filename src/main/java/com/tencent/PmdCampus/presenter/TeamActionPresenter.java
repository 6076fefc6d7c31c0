/*
 * Declares team actions (following, unfollowing, and checking in with integer coordinates) for a
 * presenter attached to a TweetsView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.TweetsView;

/**
 * 战队动作
 */

public interface TeamActionPresenter extends MvpPresenter<TweetsView> {

    void followTeam(String teamId);

    void checkIn(String teamId, int lon, int lat);

    void unfollowTeam(String teamId);

}
