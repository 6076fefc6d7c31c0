/*
 * Carries out single-tweet and comment actions for a PlainView through CommentApi, TweetApi, and a
 * TeamService fetched inside reportTweet. Each method runs its request on the io scheduler,
 * handles the reply on the main thread, and adds the subscription to the base class's collection.
 * Typed results go out only when the view is also a TweetPresenter.TweetDetailView. Any other
 * PlainView sees at most a toast. Failures are logged, and most are shown as a toast with
 * ErrorParser's message or a fixed text.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.CampusEventBus;
import com.tencent.PmdCampus.api.CommentApi;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.PoPoCommentResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.PlainView;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TweetActionPresenterImpl extends BasePresenterImpl<PlainView> implements TweetPresenter {
    private static final String TAG = TweetActionPresenterImpl.class.getSimpleName();

    /**
     * Both services come from the application singleton when the presenter is built. TeamService
     * is looked up per call inside reportTweet.
     */
    private CommentApi commentApi = CampusApplication.getInstance().getService(CommentApi.class);
    private TweetApi tweetApi = CampusApplication.getInstance().getService(TweetApi.class);

    public TweetActionPresenterImpl(PlainView view) {
    }

    /**
     * @param comment 评论内容
     */
    @Override
    public void sendComment(final Comment comment) {
        getSubscriptions()
                .add(commentApi.postComment(comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//结果在主线程中处理
                        .subscribe(new Subscriber<PoPoCommentResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Nothing runs without a view. Only an HttpException, which
                                // Retrofit raises for an HTTP error reply, gets a toast, so a
                                // failure with no HTTP reply shows none.
                                if (getMvpView() != null) {
                                    LogUtils.logException(TAG, e);
                                    if (e instanceof HttpException) {
                                        Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                        getMvpView().showToast(errorPair.second);
                                    }

                                    // A detail view is told the comment failed, and a
                                    // CommentDeleteEvent for that comment is posted on the app
                                    // event bus for its other subscribers.
                                    if (getMvpView() instanceof TweetPresenter.TweetDetailView) {
                                        ((TweetDetailView) getMvpView()).onCommnetFailed(comment);
                                        CampusEventBus.getInstance().post(new CommentDeleteEvent(comment));
                                    }
                                }
                            }

                            @Override
                            public void onNext(PoPoCommentResponse response) {
                                // A view that is not a detail view gets nothing on success, and
                                // the comment object is left unchanged.
                                if (getMvpView() != null && getMvpView() instanceof TweetPresenter.TweetDetailView) {
                                    comment.setCommentid(response.getCommentid());
                                    comment.setCtime(response.getCtime());
                                    ((TweetDetailView) getMvpView()).onCommnetSuccess(comment);
                                }
                            }
                        }));
    }

    @Override
    public void deleteTweet(final String tweetId) {
        getSubscriptions().add(
                tweetApi.thumbTweet(tweetId, "1").
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached() && getMvpView() instanceof TweetDetailView) {
                                    ((TweetDetailView) getMvpView()).onthumbTweetSuccess(tweetId);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    LogUtils.logException(TAG, throwable);
                                    Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                    // The toast goes to any attached view before the detail-view
                                    // failure callback runs.
                                    getMvpView().showToast(errorPair.second);

                                    if (getMvpView() instanceof TweetDetailView) {
                                        ((TweetDetailView) getMvpView()).onthumbTweetFailed(tweetId);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void reportTweet(String teamId, final String tweetId) {
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        getSubscriptions().add(
                teamService.deleteTeamTweet(teamId, tweetId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached() && getMvpView() instanceof TweetDetailView) {
                                    ((TweetDetailView) getMvpView()).onDelTweet();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    LogUtils.logException(TAG, throwable);
                                    getMvpView().showToast("系统繁忙，请重试");
                                }
                            }
                        }));
    }


    @Override
    public void replyComment(String tweetid, String parentcommentid, String commentid) {
        getSubscriptions()
                .add(commentApi.deleteComment(tweetid, parentcommentid, commentid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    LogUtils.logException(TAG, e);
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (getMvpView() != null) {
                                }
                            }
                        }));
    }

    @Override
    public void thumbTweetByIndex(String teamId, int index) {
        getSubscriptions().add(tweetApi.getTweet(teamId, index).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Tweet>() {
                    @Override
                    public void call(Tweet tweet) {
                        if (isViewAttached() && getMvpView() instanceof TweetDetailView) {
                            ((TweetDetailView) getMvpView()).onGetTweetDetail(tweet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            LogUtils.logException(TAG, throwable);
                            if (getMvpView() instanceof TweetDetailView) {
                                ((TweetDetailView) getMvpView()).onGetTweetDetail(null);
                            }
                        }
                    }
                }));
    }

    @Override
    public void thumbTweet(final String tweetId) {
        getSubscriptions().add(
                tweetApi.cancelThumb(tweetId, "1").
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached() && getMvpView() instanceof TweetDetailView) {
                                    ((TweetDetailView) getMvpView()).onUnThumbTweetSuccess(tweetId);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    LogUtils.logException(TAG, throwable);
                                    Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                    getMvpView().showToast(errorPair.second);

                                    if (getMvpView() instanceof TweetDetailView) {
                                        ((TweetDetailView) getMvpView()).onUnThumbTweetFailed(tweetId);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void unThumbTweet(String tweetId) {

        getSubscriptions().add(
                tweetApi.deleteTweet(tweetId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached() && getMvpView() instanceof TweetDetailView) {
                                    ((TweetDetailView) getMvpView()).onDelTweet();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    LogUtils.logException(TAG, throwable);
                                    getMvpView().showToast("系统繁忙，请重试");
                                }
                            }
                        }));

    }
}
