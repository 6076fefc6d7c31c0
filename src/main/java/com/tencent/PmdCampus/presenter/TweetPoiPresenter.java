/*
 * Contract between a location screen and its presenter: the presenter fetches tweets and users
 * near a latitude/longitude, alone or together, and the view receives the responses or an error.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.busevent.tweet.CreateTweetEvent;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface TweetPoiPresenter extends BasePresenter<TweetPoiPresenter.View> {
    void getPoiTweets(Tweet lastTweet,float lat,float lng);

    void getPoiUsers(User lastUser,float lat,float lng);

    void getPoiUsersAndTweets(float lat, float lng);

    /**
     * Answers locally, without a request, whether a newly created tweet lies near the given point.
     */
    boolean isNearBy(CreateTweetEvent event, float lat, float lng);

    interface View extends BaseView{
        void onGetPoiTweets(TweetResponse sharecardResponse);

        void onGetPoiUsers(UserListResponse userListResponse);

        void onGetPoiUsersAndTweets(UserListResponse userListResponse, TweetResponse tweetResponse);

        /**
         * Signals only that the combined users-and-tweets request failed.
         */
        void onError();

    }
}
