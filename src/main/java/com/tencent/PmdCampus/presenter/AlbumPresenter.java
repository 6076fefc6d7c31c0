/*
 * Presenter and nested view contract for a user's album: the presenter loads a page of tweets and
 * the view receives the response.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface AlbumPresenter extends BasePresenter<AlbumPresenter.AlbumView> {
    void getTweetList(String uid, int page, int pageSize);

    interface AlbumView extends BaseView {
        /**
         * AlbumPresenterImpl passes null here when the request fails.
         */
        void onGetTweetList(TweetResponse tweetResponse);
    }
}
