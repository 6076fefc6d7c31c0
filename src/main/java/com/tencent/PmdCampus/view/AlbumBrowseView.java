/*
 * Callbacks through which a view receives additional tweets and learns that a tweet was deleted.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetResponse;

public interface AlbumBrowseView extends BaseView{
    void onGetMoreTweets(TweetResponse result);

    void onDelTweet();
}
