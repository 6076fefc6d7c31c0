/*
 * Contract for the tweet feed: paged friend tweets, a merged friend and mutual-like feed with two
 * cursors, recommended tweets, and dismissing one recommendation.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetsListView;

public interface TweetsListPresenter extends BasePresenter<TweetsListView> {

    void getFriendTweets(Tweet tweetPagingData);
    void getFriendsTweetsNew(Tweet tweetPagingData,Tweet eachLikeTweetPagingData, int size);
    void requestGuessYouLike();
    void unLikeTweet(String tweetid);
}
