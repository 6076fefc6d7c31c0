/*
 * Loads tweets and nearby visitors around a latitude and longitude through TweetApi for a PoiView,
 * and checks whether a tweet event falls near a centre point. loadNearby fires both first-page
 * requests at once and zips them, so the view gets both lists in one callback or gets onError. The
 * paging methods each fetch one list and only log failures. Paging cursors come from the last item
 * shown, with ctime 0 and an empty uid when there is none. isNearby sends no request and reads
 * only the tweet's stored coordinates.
 */
package com.tencent.PmdCampus.presenter;

import rx.functions.Func2;
import rx.schedulers.Schedulers;
import android.location.Location;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PoiPresenterImpl extends BasePresenterImpl<PoiPresenter.PoiView> implements PoiPresenter {

    private TweetApi tweetApi = CampusApplication.getInstance().getService(TweetApi.class);

    @Override
    public void loadNearby(float lat, float lng) {
        // Both calls start from an empty uid and ctime 0. zipWith pairs the first reply of each
        // call, so nothing reaches the view until both have answered. An error in either call ends
        // in onError.
        Subscription subscription = tweetApi.getNearbyVisitors("", 0, 7, 1, lat, lng).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).zipWith(tweetApi.getTweets(0, "", 15, 1, lat, lng).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()), new Func2<UserListResponse, TweetResponse, Object>() {
            @Override
            public Object call(UserListResponse userListResponse, TweetResponse tweetResponse) {
                return Pair.create(userListResponse, tweetResponse);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (isViewAttached() && isViewAttached()) {
                    // The zip function returns the android.util.Pair typed as Object, so it is
                    // cast back to its two response types here.
                    Pair<UserListResponse, TweetResponse> responsePair = (Pair<UserListResponse, TweetResponse>) object;
                    UserListResponse userListResponse = responsePair.first;
                    TweetResponse tweetResponse = responsePair.second;
                    getMvpView().onGetPoiUsersAndTweets(userListResponse, tweetResponse);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.logException("TweetPoiPresenterImpl", throwable);
                if (isViewAttached()) {
                    getMvpView().onError();
                }
            }
        });

        getSubscriptions().add(subscription);
    }

    /**
     * 加载poi的朋友圈
     *
     * @param lat          当前地点的纬度
     * @param lng          当前地点的经度
     */
    @Override
    public void loadPoiTweets(Tweet lastPoiTweet, float lat, float lng) {
        // The cursor starts at ctime 0 and an empty uid. If there is a last tweet but no creator,
        // the uid becomes null rather than empty.
        long ctime = 0;
        String uid = "";
        if (lastPoiTweet != null) {
            ctime = lastPoiTweet.getCtime();
            uid = lastPoiTweet.getCreater() != null ? lastPoiTweet.getCreater().getUid() : null;
        }

        Subscription subscription = tweetApi.getTweets(ctime, uid, 15, 1, lat, lng).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetPoiTweets(tweetResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged. Unlike loadNearby, the view gets no onError
                        // here.
                        LogUtils.logException("TweetPoiPresenterImpl", throwable);
                    }
                });

        getSubscriptions().add(subscription);
    }


    /**
     * 加载poi的周围用户
     *
     * @param lat         当前地点的纬度
     * @param lng         当前地点的经度
     */
    @Override
    public void loadPoiUsers(User lastPoiUser, float lat, float lng) {
        // The visitor cursor uses the last user's uid and visit time in place of a tweet ctime.
        String uid = "";
        long ctime = 0;
        if (lastPoiUser != null) {
            uid = lastPoiUser.getUid();
            ctime = lastPoiUser.getVisittime();
        }

        Subscription subscription = tweetApi.getNearbyVisitors(uid, ctime, 100, 1, lat, lng).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse userListResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetPoiUsers(userListResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TweetPoiPresenterImpl", throwable);
                    }
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public boolean isNearby(TweetEvent tweetEvent, float centerLat, float centerLng) {
        // Returns true only when the event carries a tweet with a position, and that position lies
        // under 1000 metres from the centre. An event with no tweet returns false.
        if (tweetEvent.getTweet() != null) {
            Tweet tweet = tweetEvent.getTweet();
            float latitude = tweet.getLat();
            float longitude = tweet.getLng();
            // A latitude or longitude within 0.0001 of zero counts as no position, so such a tweet
            // is never nearby.
            if (Math.abs(latitude) > 0.0001 &&
                    Math.abs(longitude) > 0.0001) {
                float[] results = new float[1];
                // distanceBetween writes the distance in metres into results[0]. For example, a
                // tweet 800 m from the centre gives true, and one 1200 m away gives false.
                Location.distanceBetween(latitude, longitude, centerLat, centerLng, results);
                return results[0] < 1000;
            }
        }
        return false;
    }

}
