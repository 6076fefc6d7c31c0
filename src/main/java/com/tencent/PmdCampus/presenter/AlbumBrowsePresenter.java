/*
 * Presenter contract for the album browse screen: paging a user's tweets, and thumbing, unthumbing
 * or deleting one tweet.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.AlbumBrowseView;

public interface AlbumBrowsePresenter extends BasePresenter<AlbumBrowseView> {
    void getMoreTweets(String uid, int page, int pageSize);
    void thumbTweet(String tweetId);
    void unThumbTweet(String tweetId);
    void delTweet(String tweetId);
}
