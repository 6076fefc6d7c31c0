package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.UnreadBadgeView;

/**
 * Description: 主页面presenter
 */
public interface IndexPresenter extends MvpPresenter<UnreadBadgeView> {
    void startLocation();

    void stopLocation();

    void queryBadgeNum();

    /**
     * Launch-count checks; the implementation prompts only while no mobile number is bound.
     */
    void checkAppLaunchTimes();

    void checkAppLaunchTimesFirst();

    void statAppLaunchTimes();

    void loadUnreadNum(long uid);

    void loadConfigs();
}
