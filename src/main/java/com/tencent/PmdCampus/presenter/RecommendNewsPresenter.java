/*
 * Declares the recommended-news feed presenter: refresh, an initial load with an optional
 * cache-first step, paging, next recommendations, caching, and marking a post not interesting.
 * Each view callback receives an error string, plus data where it has any. On success the error is
 * null, and on failure the data is null.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;

import java.util.List;

public interface RecommendNewsPresenter extends MvpPresenter<RecommendNewsPresenter.RecommendNewsView> {


    void refreshNews(int num, String gret);

    void loadData(int old2now, String refreshTime, String gret, boolean isShowCacheFirst);

    void queryNextRecommend(String popoid);

    void cacheRecommendPosts(List<Posts> posts, String headerGret, String footerGret);

    void loadMoreNews(int old2now, String gret);

    void setNotInterest(String id);

    interface RecommendNewsView extends com.tencent.PmdCampus.view.ToastView {
        void onRefreshMoreNews(String error, PostListResponse data);

        void onLoadData(String error, RecommendNewsPresenterImpl.RecommendNewsData data);

        void onQueryNextRecommend(String error, PostListResponse data);

        void onLoadMoreNews(String error, PostListResponse data);

        void onSetNotInterest(String error);
    }
}
