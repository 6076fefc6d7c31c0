/*
 * Loads one page of a user's tweets on the io scheduler and hands the response to the view on the
 * main thread. On failure it logs the error and hands the view null instead. The subscription is
 * added to the base class's set once subscribe returns. Callbacks check isViewAttached so a
 * detached view is never called.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.TweetResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class AlbumPresenterImpl extends BasePresenterImpl<AlbumPresenter.AlbumView> implements AlbumPresenter {
    private AlbumView mAlbumView;
    private TweetsService mTweetsService;

    public AlbumPresenterImpl(AlbumView albumView) {
        this.mAlbumView = albumView;
        this.mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
    }

    @Override
    public void getTweetList(String uid, int page, int pageSize) {
        // subscribe starts the request immediately; the returned Subscription is kept so it can be
        // added to the shared set below.
        Subscription subscripton = mTweetsService.queryUserTweets(uid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            mAlbumView.onGetTweetList(tweetResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged even when the view has already detached.
                        Logger.e(throwable);
                        if (isViewAttached()) {
                            // null is the failure signal, distinct from an empty page.
                            mAlbumView.onGetTweetList(null);
                        }
                    }
                });
        getSubscriptions().add(subscripton);
    }
}
