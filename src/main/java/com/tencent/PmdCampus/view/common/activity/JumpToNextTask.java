/*
 * Timer task that calls jumpToNextPage on the splash activity given to its constructor;
 * java.util.Timer runs it on the timer's own thread, not the main thread.
 */
package com.tencent.PmdCampus.view.common.activity;

import java.util.TimerTask;

class JumpToNextTask extends TimerTask {

    private final SplashActivity splashActivity;

    JumpToNextTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.jumpToNextPage();
    }
}
