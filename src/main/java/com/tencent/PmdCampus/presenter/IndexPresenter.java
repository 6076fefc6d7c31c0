/*
 * Declares the main page presenter, which drives an UnreadBadgeView through location reports,
 * unread counts, configs and new tweet checks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.UnreadBadgeView;

/**
 * Description: 主页面presenter
 */
public interface IndexPresenter extends MvpPresenter<UnreadBadgeView> {
    void reportLocation();

    void stopRefresh();

    void loadUnreadCount();

    void refreshOnStart();

    void loadMobileTip();

    void loadInitialData();

    void checkNewTweets(long ctime);

    void loadConfigs();
}
