/*
 * Presenter contract for the album timeline: paging a user's tweets, and thumbing a tweet or
 * cancelling a thumb.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.AlbumTimeLineView;

public interface AlbumTimeLinePresenter extends BasePresenter<AlbumTimeLineView> {
    void getTweets(String uid, int page, int pageSize);
    void thumb(String tweetId);
    void cancelThumb(String tweetId);
}
