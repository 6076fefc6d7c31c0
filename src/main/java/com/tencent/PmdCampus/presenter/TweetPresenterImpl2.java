/*
 * Loads a paged list for a user id from the tweet API and hands the response to the view given to
 * the constructor. It implements the tweet list contract but fetches through the user-albums
 * endpoint. The request runs on an IO thread, delivers on the main thread and is tracked in the
 * base presenter's subscriptions.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.TweetResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TweetPresenterImpl2 extends BasePresenterImpl<TweetListPresenter.TweetListView> implements TweetListPresenter {

    /**
     * Receives results directly; isViewAttached only decides whether the call is made.
     */
    private TweetListPresenter.TweetListView view;
    private TweetApi tweetApi;

    public TweetPresenterImpl2(TweetListPresenter.TweetListView view){
        this.view = view;
        tweetApi = CampusApplication.getInstance().getService(TweetApi.class);
    }

    @Override
    public void getTweetList(String uid, int pageIndex, int pageSize) {
        Subscription subscription = tweetApi.getUserAlbums(uid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                               @Override
                               public void call(TweetResponse albumResponse) {
                                   if (isViewAttached()) {
                                       // The response is passed through as received, with no
                                       // checks on paging.
                                       view.onGetTweetList(albumResponse);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   LogUtils.logException("AlbumPresenterImpl", throwable);
                                   if (isViewAttached()) {
                                       // Failure is logged and reported to the view as a null
                                       // response.
                                       view.onGetTweetList(null);
                                   }
                               }
                           }
                );

        getSubscriptions().add(subscription);
    }

}
