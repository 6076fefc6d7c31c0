/*
 * Presenter for the album browse screen. Each method runs a TweetsService call on the io
 * scheduler, delivers the result on the main thread, and adds the subscription to the base class's
 * set. Every callback checks isViewAttached before touching the view. Deleting shows a progress
 * dialog and, on success, broadcasts RemoveTweetEvent over RxBus. Paging hands the view null on
 * failure. Thumb calls ignore success and only toast the server's error message.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.busevent.tweet.RemoveTweetEvent;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.AlbumBrowseView;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AlbumBrowsePresenterImpl extends BasePresenterImpl<AlbumBrowseView> implements AlbumBrowsePresenter {
    private AlbumBrowseView mAlbumBrowseView;
    /**
     * REST client obtained once from the application and shared by every call this presenter
     * makes.
     */
    private TweetsService mTweetsService;

    public AlbumBrowsePresenterImpl(AlbumBrowseView albumBrowseView) {
        this.mAlbumBrowseView = albumBrowseView;
        this.mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
    }

    @Override
    public void delTweet(final String tweetId) {
        ((BaseActivity) mAlbumBrowseView).showProgressDialog();
        getSubscriptions()
                .add(mTweetsService.deleteTweet(tweetId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody next) {
                                // If the view has detached, the dialog is left alone and no
                                // RemoveTweetEvent is sent, even though the delete succeeded.
                                if (isViewAttached()) {
                                    ((BaseActivity) mAlbumBrowseView).dismissProgressDialog();
                                    // Tells every RxBus subscriber that this tweet is gone, so
                                    // screens besides this one can drop it.
                                    RxBus.getRxBusSingleton().send(new RemoveTweetEvent(tweetId));
                                    mAlbumBrowseView.onDelTweet();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    ((BaseActivity) mAlbumBrowseView).dismissProgressDialog();
                                    // Delete failures always show the same fixed text, unlike the
                                    // thumb handlers, which show the server's message.
                                    getMvpView().showToast("系统繁忙，请稍后再试");
                                }
                            }
                        }));
    }

    public void getMoreTweets(String uid, int page, int pageSize) {
        getSubscriptions()
                .add(mTweetsService.queryUserTweets(uid, page, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<TweetResponse>() {
                            @Override
                            public void call(TweetResponse tweetResponse) {
                                if (isViewAttached()) {
                                    // The whole response goes to the view; it receives no separate
                                    // page or size.
                                    mAlbumBrowseView.onGetMoreTweets(tweetResponse);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    // null is the failure signal, so onGetMoreTweets must handle a
                                    // null argument.
                                    mAlbumBrowseView.onGetMoreTweets(null);
                                }
                            }
                        }));
    }

    public void thumbTweet(String tweetId) {
        getSubscriptions()
                .add(mTweetsService.thumbTweet(tweetId, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody next) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    // Only the message half of the pair is shown; "系统繁忙" is passed
                                    // as the default text.
                                    Pair<Long, String> errAndMsg = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                    getMvpView().showToast(errAndMsg.second);
                                }
                            }
                        }));
    }

    public void unThumbTweet(String tweetId) {
        getSubscriptions()
                .add(mTweetsService.unthumbTweet(tweetId, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody next) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    // Same error handling as thumbTweet.
                                    Pair<Long, String> errAndMsg = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                    getMvpView().showToast(errAndMsg.second);
                                }
                            }
                        }));
    }
}
