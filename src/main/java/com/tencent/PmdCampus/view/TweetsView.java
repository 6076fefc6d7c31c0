/*
 * Receives a TweetResponse of tweets, or is told to show an error page.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetResponse;

public interface TweetsView extends ToastView {
    void showErrorPage();

    void onGetTweets(TweetResponse res);
}
