/*
 * Callbacks for handing loaded tweets to a view or having it show an error page.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.TweetResponse;

public interface AlbumTimeLineView extends BaseView {
  void onGetTweets(TweetResponse tweetResponse);
  void showErrorPage();
}
