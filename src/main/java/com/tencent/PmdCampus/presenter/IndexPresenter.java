package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.IndexView;

/**
 * Description: 主页面presenter
 */
public interface IndexPresenter extends BasePresenter<IndexView> {
    void startLocation();

    void stopLocation();

    void queryBadgeNum();

    /**
     * Launch-count checks; the implementation prompts only while no mobile number is bound.
     */
    void checkAppLaunchTimes();

    void checkAppLaunchTimesFirst();

    void statAppLaunchTimes();
}
