/*
 * Sends per-team requests through TweetApi for a TweetsView: two actions that post or cancel a
 * thumb with "1" as the second argument, and one fetch of user tweets. Every request runs on the
 * io scheduler and delivers its result on the Android main thread. Each Subscription is added to
 * the base class's collection. Success of the thumb calls is only logged. Failures reach the view
 * as a toast or the error page, and only while a view is attached.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.TweetsView;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AlbumTimeLinePresenterImpl extends BasePresenterImpl<TweetsView> implements TeamActionPresenter {

    /**
     * Looked up once per presenter instance from the application singleton and shared by all three
     * methods.
     */
    private TweetApi tweetApi = CampusApplication.getInstance().getService(TweetApi.class);

    @Override
    public void followTeam(String teamId) {
        Subscription subscription = tweetApi.thumbTweet(teamId, "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        LogUtils.logInfo("AlbumTimeLinePresenterImpl", "thumb ok");
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // ErrorParser yields a pair of a Long code and a message. Only the
                            // message half is shown, and the code is dropped.
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            getMvpView().showToast(errorPair.second);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void checkIn(String teamId, int lastCtime, int lastLat) {
        // Passes teamId and the two int values unchanged to getUserTweets. A null response is
        // dropped without a callback. Any error swaps the content for the error page rather than
        // showing a toast.
        Subscription subscription = tweetApi.getUserTweets(teamId, lastCtime, lastLat).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached() && tweetResponse != null) {
                            getMvpView().onGetTweets(tweetResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("AlbumTimeLinePresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().showErrorPage();
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void unfollowTeam(String teamId) {
        // Mirrors followTeam but calls cancelThumb. Success is only logged, and failure shows the
        // ErrorParser message.
        Subscription subscription = tweetApi.cancelThumb(teamId, "1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        LogUtils.logInfo("AlbumTimeLinePresenterImpl", "cancel thumb ok");
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            getMvpView().showToast(errorPair.second);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
