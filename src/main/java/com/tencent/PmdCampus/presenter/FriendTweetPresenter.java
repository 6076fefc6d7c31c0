/*
 * Contract for loading friend tweets after a given tweet and refreshing them around the first
 * visible item.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.FriendTweetsView;

public interface FriendTweetPresenter extends MvpPresenter<FriendTweetsView> {
    void loadFriendTweets(Tweet lastTweet);

    void refreshFriendTweets(Tweet firstItem, Tweet currentFirstVisibleItem, int baseLineTop);
}
