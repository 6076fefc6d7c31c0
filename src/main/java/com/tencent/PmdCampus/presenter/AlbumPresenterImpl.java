package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.comm.utils.Logger;
import com.tencent.PmdCampus.model.TweetResponse;

import rx.a.b.a_2;
import rx.b.b;
import rx.j;

public class AlbumPresenterImpl extends BasePresenterImpl<AlbumPresenter.AlbumView> implements AlbumPresenter {
    private AlbumView mAlbumView;
    private TweetsService mTweetsService;

    public AlbumPresenterImpl(AlbumView albumView) {
        this.mAlbumView = albumView;
        this.mTweetsService = CampusApplication.getCampusApplication().getRestfulService(TweetsService.class);
    }

    /**
     * Errors are logged and then reported to the view as a null response. The view is called only
     * while attached. The subscription is added to getSubscriptions() after it is created.
     */
    @Override
    public void getTweetList(String uid, int page, int pageSize) {
        j subscripton = mTweetsService.queryUserTweets(uid, page, pageSize)
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            mAlbumView.onGetTweetList(tweetResponse);
                        }
                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                        if (isViewAttached()) {
                            mAlbumView.onGetTweetList(null);
                        }
                    }
                });
        getSubscriptions().a(subscripton);
    }
}
