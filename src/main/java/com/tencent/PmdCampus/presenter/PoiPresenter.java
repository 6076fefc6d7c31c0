/*
 * Contract for a location-based screen: page tweets and visitors near a latitude and longitude,
 * load both first pages together, and test whether a tweet event lies near a point. The view gets
 * one callback for each list, one for the combined load, and a bare onError.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface PoiPresenter extends MvpPresenter<PoiPresenter.PoiView> {
    void loadPoiTweets(Tweet lastPoiTweet, float lat, float lng);

    void loadPoiUsers(User lastPoiUser, float lat, float lng);

    void loadNearby(float lat, float lng);

    boolean isNearby(TweetEvent tweetEvent, float lat, float lng);

    interface PoiView extends ToastView {
        void onGetPoiTweets(TweetResponse tweetResponse);

        void onGetPoiUsers(UserListResponse userListResponses);

        void onGetPoiUsersAndTweets(UserListResponse userListResponses, TweetResponse tweetResponse);

        void onError();
    }
}
