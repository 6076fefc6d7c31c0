/*
 * Feeds the tweet list view with friends' tweets and recommended tweets. Each method issues one
 * request on the IO scheduler, returns on the main thread and passes the outcome to the view only
 * while it is attached. Failures go through the success callbacks with a sentinel value: null for
 * tweet responses, an empty id for unLikeTweet. getFriendTweets and getFriendsTweetsNew both
 * report through onGetFriendTweets, so the view cannot tell which one answered.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.CommentService;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.TweetsListView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 负责好友动态和推荐动态的请求
 */
public class TweetsListPresenterImpl extends BasePresenterImpl<TweetsListView> implements TweetsListPresenter {

    private TweetsService mTweetsService;
    private CommentService mCommentService;

    public TweetsListPresenterImpl() {
        super();
        mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
        mCommentService = CampusApplication.getCampusApplication().getRestfulService(CommentService.class);
    }

    @Override
    public void getFriendTweets(Tweet tweetPagingData) {
        // With no paging tweet the cursor goes out as time 0 and an empty id.
        long ctime = 0;
        String tweet_id = "";
        if(tweetPagingData != null) {
            ctime = tweetPagingData.getCtime();
            tweet_id = tweetPagingData.getTweetid();
        }

        Subscription subscription = mTweetsService.queryFriendsTweets("1",ctime,tweet_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse resp) {
                        if (isViewAttached())
                            getMvpView().onGetFriendTweets(resp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null response here stands for failure.
                        if (isViewAttached())
                            getMvpView().onGetFriendTweets(null);
                    }
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Null-safe cursor helpers that let getFriendsTweetsNew accept either cursor as null; they map
     * null to 0 and an empty id.
     */
    private long getTweetCtime(Tweet tweetPagingData){
        return tweetPagingData == null ? 0 : tweetPagingData.getCtime();
    }

    private String getTweetId(Tweet tweetPagingData){
        return tweetPagingData == null ? "" : tweetPagingData.getTweetid();
    }

    /**
     * Two independent cursors, one for friends' tweets and one for the mutual-like stream, so each
     * advances from its own last item. For example, with only the friend cursor set, the second
     * pair goes out as 0 and an empty id. size is passed through unchanged.
     */
    @Override
    public void getFriendsTweetsNew(Tweet tweetPagingData, Tweet eachLikeTweetPagingData,int size) {

        long ctime = getTweetCtime(tweetPagingData);
        String tweet_id = getTweetId(tweetPagingData);

        long likectime = getTweetCtime(eachLikeTweetPagingData);
        String liketweet_id = getTweetId(eachLikeTweetPagingData);

        Subscription subscription = mTweetsService.queryDynamicofFriendAndEachLike(ctime,tweet_id,size,likectime,liketweet_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TweetResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Same callback as getFriendTweets, with null marking failure.
                            getMvpView().onGetFriendTweets(null);
                        }
                    }

                    @Override
                    public void onNext(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetFriendTweets(tweetResponse);
                        }
                    }
        });

        getSubscriptions().add(subscription);
    }



    /**
     * Recommended tweets take no cursor; a null passed to onGetRecommnetTweets marks failure.
     */
    @Override
    public void requestGuessYouLike() {
        Subscription subscription = mTweetsService.queryRecommnetTweets()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse response) {
                        if(isViewAttached()){
                            getMvpView().onGetRecommnetTweets(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isViewAttached()) {
                            getMvpView().onGetRecommnetTweets(null);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Success echoes the tweet id and failure passes an empty string, so the view can tell which
     * tweet was dismissed or that none was.
     */
    @Override
    public void unLikeTweet(final String tweetid) {
        Subscription subscription = mTweetsService.unLikeRecommnetTweets(tweetid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody voidResp) {
                        if(isViewAttached()){
                            getMvpView().unLikeTweets(tweetid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isViewAttached()) {
                            getMvpView().unLikeTweets("");
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

}
