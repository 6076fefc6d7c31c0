/*
 * Feeds the recommended-news screen from PostService, with a per-user Reservoir cache for the
 * paged news list. loadData zips five requests into one RecommendNewsData: top posts, vote posts,
 * topics, recommended posts, and a news page that may come from the cache. cacheRecommendPosts
 * writes the cache that later loadData calls can read first. The other methods each wrap a single
 * request. Each view callback gets a null error on success, or an ErrorUtils message with null
 * data on failure, and only while the view is attached.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.TopicResponse;

import java.io.IOException;
import java.util.List;

public class RecommendNewsPresenterImpl extends BasePresenterImpl<RecommendNewsPresenter.RecommendNewsView>
        implements RecommendNewsPresenter {
    /**
     * Supplied by the caller through the constructor, rather than looked up through
     * CampusApplication as the other presenters do.
     */
    private PostService postApi;
    /**
     * The current user's uid, read once in the constructor. It scopes the cache key, so a
     * presenter keeps using the user it was created for.
     */
    private String uid;


    public RecommendNewsPresenterImpl(PostService postApi) {
        this.postApi = postApi;
        // getCurrentUser() must already return a user when the presenter is built.
        uid = CampusApplication.getInstance().getCurrentUser().getUid();
    }

    /**
     * Per-user cache key, shared by the read in buildRecommendSource and the write in
     * cacheRecommendPosts; for example, uid 42 gives cacheRecommendBbs42.
     */
    private String getCacheKey() {
        return "cacheRecommendBbs" + uid;
    }

    /**
     * Returns the news-page source for loadData. With loadFromCache set and an entry present,
     * cache and network are concatenated and first() keeps only the first item. The cached page is
     * then used, and the network request runs only if the cache completes without emitting; an
     * error from the cache read fails the source rather than falling back. Otherwise the network
     * request alone is used. A failing existence check counts as no cache.
     */
    private Observable<PostListResponse> buildRecommendSource(final int old2now, final String gret, boolean
            loadFromCache) {
        boolean cacheExists;
        try {
            cacheExists = com.anupcowkur.reservoir.Reservoir.contains(getCacheKey());
        } catch (IOException e) {
            LogUtils.logException("RecommendNewsPresenterImpl", e);
            cacheExists = false;
        }
        Observable<PostListResponse> cacheSource =
                com.anupcowkur.reservoir.Reservoir.getUsingObservable(getCacheKey(), PostListResponse.class);
        Observable<PostListResponse> networkSource =
                postApi.getMoreNewsPosts(old2now, 10, gret);
        Observable<PostListResponse> recommendSource;
        if (loadFromCache && cacheExists) {
            recommendSource = Observable.concat(cacheSource, networkSource).first();
        } else {
            recommendSource = networkSource;
        }
        LogUtils.logDebug("RecommendNewsPresenterImpl", "loadData: loadFromCache=" + loadFromCache + ", "
                + "cacheKeyFound=" + cacheExists);
        return recommendSource;
    }

    @Override
    public void refreshNews(final int num, final String gret) {
        // Same request as loadMoreNews; the two differ only in which view callback gets the
        // result.
        Subscription j = postApi.getMoreNewsPosts(num, 10, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onRefreshMoreNews(null, response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogUtils.logException("RecommendNewsPresenterImpl", error);
                        if (isViewAttached()) {
                            getMvpView().onRefreshMoreNews(ErrorUtils.getErrorMessage(error),
                                    null);
                        }
                    }
                });
        getSubscriptions().add(j);
    }

    /**
     * 加载数据的主方法
     *
     * @param isShowCacheFirst 是否先显示缓存
     */
    @Override
    public void loadData(final int old2now, final String refreshTime, final String gret,
                         boolean isShowCacheFirst) {

        // All five sources are built before subscribing, so buildRecommendSource's cache existence
        // check runs now, on the calling thread.
        Observable<PostListResponse> topObs = postApi.getTopPosts();
        Observable<PostListResponse> voteObs = postApi.getVotePosts(1, 0, null);
        Observable<TopicResponse> topicObs = postApi.getTopics("", 4, 1);
        Observable<PostListResponse> recommendObs = postApi.getRecommendPosts(refreshTime);
        Observable<PostListResponse> sourceObs = buildRecommendSource(old2now, gret, isShowCacheFirst);

        // zip pairs items by position, so each source must emit once to produce one
        // RecommendNewsData. An error from any source fails the whole load. A source that
        // completes empty ends it with neither callback run.
        Subscription j = topObs.zipWith(voteObs, new Func2<PostListResponse, PostListResponse, RecommendNewsData>() {
            @Override
            public RecommendNewsData call(PostListResponse top, PostListResponse vote) {
                RecommendNewsData data = new RecommendNewsData();
                // Top posts are stored in recommends and vote posts in cached.
                data.recommends = top;
                data.cached = vote;
                return data;
            }
        })
                .zipWith(topicObs, new Func2<RecommendNewsData, TopicResponse, RecommendNewsData>() {
                    @Override
                    public RecommendNewsData call(RecommendNewsData data, TopicResponse topicResponse) {
                        data.topics = topicResponse;
                        return data;
                    }
                })
                .zipWith(recommendObs, new Func2<RecommendNewsData, PostListResponse,
                        RecommendNewsData>() {
                    @Override
                    public RecommendNewsData call(RecommendNewsData data, PostListResponse
                            postListResponse) {
                        // The result of getRecommendPosts(refreshTime) is stored as hotPosts.
                        data.hotPosts = postListResponse;
                        return data;
                    }
                })
                .zipWith(sourceObs, new Func2<RecommendNewsData, PostListResponse, RecommendNewsData>() {
                    @Override
                    public RecommendNewsData call(RecommendNewsData data, PostListResponse
                            response) {
                        // Stamps the page with the requested old2now whether it came from the
                        // cache or the network, so a cached page also carries the current
                        // request's value.
                        response.setOld2now(old2now);
                        data.oldPosts = response;
                        return data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendNewsData>() {
                    @Override
                    public void call(RecommendNewsData data) {
                        if (isViewAttached()) {
                            getMvpView().onLoadData(null, data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logErrorWithThrowable("RecommendNewsPresenterImpl", "loadData", e);
                        if (isViewAttached()) {
                            getMvpView().onLoadData(ErrorUtils.getErrorMessage(e),
                                    null);
                        }
                    }
                });
        getSubscriptions().add(j);
    }

    @Override
    public void queryNextRecommend(String popoid) {
        // Uses the same getRecommendPosts endpoint whose result loadData stores as hotPosts, here
        // keyed by popoid.
        Subscription j = postApi.getRecommendPosts(popoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onQueryNextRecommend(null, response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("RecommendNewsPresenterImpl", e);
                        if (isViewAttached()) {
                            getMvpView().onQueryNextRecommend(ErrorUtils.getErrorMessage(e), null);
                        }
                    }
                });
        getSubscriptions().add(j);
    }

    @Override
    public void cacheRecommendPosts(List<Posts> posts, String headerGret, String footerGret) {
        LogUtils.logDebug("RecommendNewsPresenterImpl", "cacheRecommendBbs: " + headerGret + ", "
                + footerGret);
        if (CollectionUtils.isEmpty(posts)) {
            return;
        }
        if (posts.size() > 50) {
            posts = posts.subList(0, 50);
        }
        PostListResponse response = new PostListResponse();
        response.setBbs(posts);
        response.setFooterGret(footerGret);
        response.setHeaderGret(headerGret);
        com.anupcowkur.reservoir.Reservoir.putUsingObservable(getCacheKey(), response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A null or false result from the put is logged at error level, the same
                        // as a thrown error below.
                        if (aBoolean != null && aBoolean) {
                            LogUtils.logInfo("RecommendNewsPresenterImpl", "bbs list cache success"
                                    + " for user " + uid);
                        } else {
                            LogUtils.logError("RecommendNewsPresenterImpl", "bbs list cache "
                                    + "success for user " + uid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logErrorWithThrowable("RecommendNewsPresenterImpl", "bbs list cache "
                                + "success for user " + uid, throwable);
                    }
                });
    }

    @Override
    public void loadMoreNews(final int old2now, final String gret) {
        Subscription j = postApi.getMoreNewsPosts(old2now, 10, gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onLoadMoreNews(null, response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogUtils.logException("RecommendNewsPresenterImpl", error);
                        if (isViewAttached()) {
                            getMvpView().onLoadMoreNews(ErrorUtils.getErrorMessage
                                    (error), null);
                        }
                    }
                });
        getSubscriptions().add(j);
    }

    @Override
    public void setNotInterest(String id) {
        // Success only confirms the request: the response body is not read, and onSetNotInterest
        // gets null.
        Subscription j = postApi.markNotInterested(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody aVoid) {
                        LogUtils.logInfo("RecommendNewsPresenterImpl", "setNotInterest: ok");
                        if (isViewAttached()) {
                            getMvpView().onSetNotInterest(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogUtils.logException("RecommendNewsPresenterImpl", error);
                        if (isViewAttached()) {
                            getMvpView().onSetNotInterest(ErrorUtils.getErrorMessage
                                    (error));
                        }
                    }
                });
        getSubscriptions().add(j);
    }

    /**
     * Holder that loadData's zip fills, one field per source, before handing it to onLoadData. The
     * fields are public and mutable, and every one is set before the holder reaches the view.
     */
    public static class RecommendNewsData {
        public PostListResponse recommends;
        public PostListResponse cached;
        public TopicResponse topics;
        public PostListResponse hotPosts;
        public PostListResponse oldPosts;
    }

}
