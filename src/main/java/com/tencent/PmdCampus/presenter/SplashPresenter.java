package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.StartupView;

public interface SplashPresenter extends MvpPresenter<StartupView> {

    /**
     * Refreshes the user and routes to login, the main screen, profile setup or the version check.
     */
    void queryUserInfo();

    public void startStats();
}
