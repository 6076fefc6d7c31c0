/*
 * Receives team albums, notice of a deleted tweet, and further tweets as a TweetResponse.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.model.TweetResponse;

public interface TweetListView extends ToastView {
    void onGetTeamAlbums(TweetListResponse res);

    void onDelTweet();

    void onGetMoreTweets(TweetResponse res);
}
