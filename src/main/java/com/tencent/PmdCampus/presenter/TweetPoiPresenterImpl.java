/*
 * Loads tweets and users near a latitude/longitude for the location screen. The two paged loaders
 * each take the last item already shown as a cursor; null sends a zero starting cursor. They pass
 * results to the view, and their failures are only logged. The combined loader fires both
 * first-page requests at once and calls the view only when both succeed, otherwise onError.
 * isNearBy is a local distance check that tests a newly created tweet against the current point.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.location.Location;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.busevent.tweet.CreateTweetEvent;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class TweetPoiPresenterImpl extends BasePresenterImpl<TweetPoiPresenter.View> implements TweetPoiPresenter {

    private Context mContext;
    private TweetsService mTweetsService ;

    /**
     * Tweets are requested 15 per page; the user list asks for 100 per page.
     */
    private static final int PAGE_SIZE = 15;
    private static final int BIG_PAGE_SIZE = 100;

    public TweetPoiPresenterImpl(Context context) {
        mContext = context;
        mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
    }

    //获取用户发布的被LBS到的数据
    @Override
    public void getPoiTweets(Tweet lastTweet,float lat,float lng){
        // A null lastTweet sends time 0 and an empty id as the cursor.
        long ctime = 0;
        String tweet_id = "";
        if(lastTweet != null) {
            ctime = lastTweet.getCtime();
            // The id part of the cursor is taken from the tweet creator's uid, and becomes null
            // when the tweet has no creator.
            tweet_id = lastTweet.getCreater() != null ? lastTweet.getCreater().getUid() : null;
        }

        Subscription subscription = mTweetsService.getPoiTweets(ctime, tweet_id, PAGE_SIZE, 1, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse sharecardResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetPoiTweets(sharecardResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the view gets no callback, so a failed page load
                        // leaves it as it was.
                        Logger.e(throwable);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void getPoiUsers(User lastUser, float lat, float lng) {
        // The cursor is the last shown user's uid and visit time; a null lastUser sends an empty
        // uid and 0.
        String uid = "";
        long visit_time = 0;
        if (lastUser != null){
            uid = lastUser.getUid();
            visit_time = lastUser.getVisittime();
        }

        Subscription subscription = mTweetsService.getPoiUsers(uid, visit_time, BIG_PAGE_SIZE, 1, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse userListResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetPoiUsers(userListResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * 同一瞬间 将用户和动态的网络请求一起发送
     */
    @Override
    public void getPoiUsersAndTweets(float lat, float lng) {
        // Always the first page: empty uid, zero visit time and 7 users, far fewer than
        // getPoiUsers' 100.
        Observable<UserListResponse> userObservable = mTweetsService.getPoiUsers("", (long) 0, 7, 1, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<TweetResponse> tweetsObservable = mTweetsService.getPoiTweets(0, "", PAGE_SIZE, 1, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Each request was given its own IO scheduler, so both run at once. zip pairs their
        // responses and calls the view once with both. If either fails, zip emits the error
        // instead and the view gets onError.
        Subscription subscription = Observable.zip(userObservable,tweetsObservable, new Func2<UserListResponse, TweetResponse, Object>() {//所有的网络请求都要成功
            @Override
            public Object call(UserListResponse userListResponse, TweetResponse tweetResponse) {
                return Pair.create(userListResponse,tweetResponse);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object pair) {
                if (isViewAttached() && isViewAttached()) {
                    // These unchecked casts hold because the zip function above only ever returns
                    // a Pair of these two types.
                    UserListResponse userListResponse = ((Pair<UserListResponse,TweetResponse>) pair).first;
                    TweetResponse tweetResponse = ((Pair<UserListResponse,TweetResponse>) pair).second;
                    getMvpView().onGetPoiUsersAndTweets(userListResponse,tweetResponse);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e(throwable);
                // Unlike the paged loaders, the combined one both logs the error and notifies the
                // view.
                if (isViewAttached()) {
                    getMvpView().onError();
                }
            }
        });
        getSubscriptions().add(subscription);
    }

    //判断event中的动态是否在给定经纬度1km以内
    @Override
    public boolean isNearBy(CreateTweetEvent event, float station_lat, float station_lng) {
        // An event without a tweet is never near.
        if(event.getTweet() != null ) {
            Tweet tweet = event.getTweet();
            float lat = tweet.getLat();
            float lng = tweet.getLng();
            // Coordinates within 0.0001 of zero on either axis count as missing, so such a tweet
            // is not near; for example, lat 0.00005 fails this test and the method returns false.
            if(Math.abs(lat)>0.0001&&Math.abs(lng)>0.0001  ){
                float[] results = new float[1];
                // distanceBetween writes the distance in meters into results[0]. A tweet 850 m
                // away returns true; one at exactly 1000 m returns false because the bound is
                // strict.
                Location.distanceBetween(lat, lng, station_lat, station_lng, results);
                float distanceInMeters = results[0];
                return distanceInMeters<1000;
            }
        }
        return false;
    }


}
