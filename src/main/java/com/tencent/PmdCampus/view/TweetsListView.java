/*
 * Callbacks that deliver recommended and friend tweet pages and report an unliked tweet by its id.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetResponse;

public interface TweetsListView extends BaseView {

    void onGetRecommnetTweets(TweetResponse mTweetResponse);

    void onGetFriendTweets(TweetResponse mTweetResponse);

    void unLikeTweets(String tweetID);
}
