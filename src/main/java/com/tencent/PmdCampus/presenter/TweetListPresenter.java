/*
 * Contract for fetching one page of a user's tweets of a given type; the view receives the
 * TweetResponse.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface TweetListPresenter extends MvpPresenter<TweetListPresenter.TweetListView>{

    interface TweetListView extends ToastView{
        void onGetTweetList(TweetResponse tweetList);
    }

    void getTweetList(final String userid,final int type,final int page);

}
