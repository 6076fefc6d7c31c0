/*
 * Loads friend tweets for a FriendTweetsView through TweetApi in two ways: paging on from a given
 * tweet, or refreshing around the list's first item and first visible item. Both hand the response
 * to onGetFriendTweets and pass null on failure, so the view handles success and error in one
 * callback. A null Tweet becomes an empty id and ctime 0 before it is sent. Refreshes are kept to
 * one at a time by the requesting flag.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.FriendTweetsView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FriendTweetPresenterImpl extends BasePresenterImpl<FriendTweetsView> implements FriendTweetPresenter {
    private static final String TAG = FriendTweetPresenterImpl.class.getSimpleName();

    /**
     * Set at the start of a refresh and cleared when its reply reaches an attached view. While it
     * is set, refreshFriendTweets returns without a request. It is cleared only inside the
     * attached branch, so a reply that arrives with no view leaves it true on this instance.
     */
    private boolean requesting;

    private TweetApi tweetApi = CampusApplication.getInstance().getService(TweetApi.class);

    /**
     * Returns an empty string for a null tweet, so a missing item still yields a usable id
     * argument.
     */
    private String getTweetId(Tweet item) {
        return
                item == null ? "" : item.getTweetid();
    }

    /**
     * Returns 0 for a null tweet, the same value loadFriendTweets uses when it has no tweet.
     */
    private long getTweetCtime(Tweet item) {
        return
                item == null ? 0 : item.getCtime();
    }


    @Override
    public void loadFriendTweets(Tweet tweet) {
        // With no tweet, the request carries ctime 0 and an empty id.
        long ctime = 0;
        String tweetid = "";
        if (tweet != null) {
            ctime = tweet.getCtime();
            tweetid = tweet.getTweetid();
        }

        Subscription subscription = tweetApi.getFriendTweets("1", ctime, tweetid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            getMvpView().onGetFriendTweets(tweetResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException(TAG, throwable);
                        if (isViewAttached()) {
                            getMvpView().onGetFriendTweets(null);
                        }

                    }
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public void refreshFriendTweets(Tweet firstItem, Tweet currentFirstVisibleItem, int baseLineTop) {
        // Drops overlapping refreshes. For example, a second pull while the first is in flight
        // returns here and sends nothing.
        if (requesting) return;
        requesting = true;

        long firstCtime = getTweetCtime(firstItem);
        String firstId = getTweetId(firstItem);
        long currentCtime = getTweetCtime(currentFirstVisibleItem);
        String currentFirstId = getTweetId(currentFirstVisibleItem);

        // Example: with firstItem null and a first visible item of ctime 1500 and id "t9", this
        // sends (0, "", baseLineTop, 1500, "t9").
        Subscription subscription = tweetApi.getFriendTweetsPage(firstCtime, firstId, baseLineTop, currentCtime, currentFirstId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新数据
                .subscribe(new Subscriber<TweetResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // The flag is cleared before the view callback, so a refresh the view
                            // starts from inside onGetFriendTweets is not dropped.
                            requesting = false;
                            getMvpView().onGetFriendTweets(null);
                        }
                    }

                    @Override
                    public void onNext(TweetResponse response) {
                        if (isViewAttached()) {
                            requesting = false;
                            getMvpView().onGetFriendTweets(response);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }
}
