/*
 * Handles tweet actions for a TweetListView: deleting a tweet, a team tweet or the popo attached
 * to a tweet, adding or cancelling a thumb, and paging user or team tweets. Each call builds one
 * RxJava request that subscribes on the io scheduler, observes on the main thread and is added to
 * the base class's subscription set. Delete flows show or dismiss a progress dialog by casting the
 * view to BaseActivity, so the view must be one. On success they post an IdEvent to EventBus and
 * call onDelTweet. Results go to the view stored in the constructor, while toasts go through
 * getMvpView.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.TweetListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TweetPresenterImpl extends BasePresenterImpl<TweetListView> implements ProfilePresenter {
    private static final String TAG = TweetPresenterImpl.class.getSimpleName();

    private TweetListView view;
    private TweetApi tweetService;

    public TweetPresenterImpl(TweetListView view) {
        this.view = view;
        // The TweetApi service is fetched once here and reused by the thumb, delete and
        // tweet-paging calls, while the other services are fetched per call.
        tweetService = CampusApplication.getInstance().getService(TweetApi.class);
    }

    @Override
    public void sendTweet(final Tweet tweet) {
        ((BaseActivity) view).showProgressDialog();
        PoPoService popoService = CampusApplication.getInstance().getService(PoPoService.class);

        getSubscriptions().add(popoService.deletePoPo(tweet.getPopo().getPopoid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Completion needs no handling, since all the work happens in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            // On failure the popo is kept, the dialog closes and the user sees a
                            // fixed busy message.
                            getMvpView().showToast("系统繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        // Guarded by getMvpView() being non-null. The IdEvent carries the tweet's
                        // id, not the popo id that was deleted.
                        if (getMvpView() != null) {
                            ((BaseActivity) view).dismissProgressDialog();
                            EventBus.getInstance().post(new IdEvent(tweet.getTweetid()));
                            view.onDelTweet();
                        }
                    }

                }));
    }

    @Override
    public void loadProfile(final String tweetId) {
        getSubscriptions().add(tweetService.thumbTweet(tweetId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // ErrorParser.getErrorPair is given the throwable and a default text,
                            // and only the pair's second element is toasted.
                            Pair<Long, String> error = ErrorParser.getErrorPair(e, "系统繁忙");
                            getMvpView().showToast(error.second);
                        }

                    }
                }));
    }


    @Override
    public void confirmAction(final String teamId, final String tweetId) {
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        getSubscriptions().add(teamService.deleteTeamTweet(teamId, tweetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            EventBus.getInstance().post(new IdEvent(tweetId));
                            view.onDelTweet();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            // Failure toasts a fixed retry message, and no IdEvent is posted.
                            getMvpView().showToast("系统繁忙，请重试");
                        }
                    }
                }));
    }


    @Override
    public void loadTweets(final String userId, int start, int number, final boolean isPicMode) {
        Observable<TweetResponse> observable = null;
        // isPicMode picks the user's albums over the plain tweet list. Both return TweetResponse
        // and share one handler, which passes null to onGetMoreTweets on failure.
        if (isPicMode) {
            observable = tweetService.getUserAlbums(userId, start, number);
        } else {
            observable = tweetService.getUserTweets(userId, start, number);
        }

        getSubscriptions().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse response) {
                        if (isViewAttached()) {
                            // Success is passed through unchanged, with paging taken from the
                            // caller's start and number.
                            view.onGetMoreTweets(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            view.onGetMoreTweets(null);
                        }
                    }
                }));
    }

    @Override
    public void loadTweetsByType(final String teamId, int start, String type, final boolean isPicMode) {
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);

        Observable<TweetListResponse> observable = null;
        // Here isPicMode true requests getTeamPicTweets and false requests getTeamAlbums. Both
        // results go to onGetTeamAlbums, with null on failure.
        if (isPicMode) {
            observable = teamService.getTeamPicTweets(teamId, start, type);
        } else {
            observable = teamService.getTeamAlbums(teamId, start, type);
        }

        getSubscriptions().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetListResponse>() {
                    @Override
                    public void call(TweetListResponse response) {
                        if (isViewAttached()) {
                            view.onGetTeamAlbums(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            view.onGetTeamAlbums(null);
                        }
                    }
                }));
    }

    @Override
    public void followUser(final String tweetId) {
        // Sends cancelThumb with flag "1" in the same way as loadProfile: success is ignored and
        // failures toast ErrorParser's message.
        getSubscriptions().add(tweetService.cancelThumb(tweetId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            Pair<Long, String> error = ErrorParser.getErrorPair(e, "系统繁忙");
                            getMvpView().showToast(error.second);
                        }

                    }
                }));
    }

    @Override
    public void unfollowUser(final String tweetId) {
        ((BaseActivity) view).showProgressDialog();
        getSubscriptions().add(tweetService.deleteTweet(tweetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            EventBus.getInstance().post(new IdEvent(tweetId));
                            view.onDelTweet();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            ((BaseActivity) view).dismissProgressDialog();
                            getMvpView().showToast("系统繁忙，请稍后再试");
                        }
                    }
                }));
    }
}
