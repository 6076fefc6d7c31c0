/*
 * Receives a TweetResponse with friends' tweets, plus the toast callbacks.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetResponse;

public interface FriendTweetsView extends ToastView {
    void onGetFriendTweets(TweetResponse res);
}
