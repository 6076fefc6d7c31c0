/*
 * Declares the profile presenter for a TweetListView: sending a tweet, loading a profile and paged
 * tweets, confirming an action on a named user, and following or unfollowing.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetListView;

public interface ProfilePresenter extends MvpPresenter<TweetListView> {

    void sendTweet(Tweet tweet);

    void loadProfile(String uid);

    void loadTweets(String uid, int page, int count, boolean refresh);

    void loadTweetsByType(String uid, int page, String lastTweetId, boolean refresh);

    void confirmAction(String uid, String userName);

    void followUser(String uid);

    void unfollowUser(String uid);

}
