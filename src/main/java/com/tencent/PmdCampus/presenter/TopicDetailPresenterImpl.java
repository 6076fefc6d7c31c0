/*
 * Serves a topic's post list screen from PostService: an initial load that needs both the
 * recommended posts and the first posts response, plus separate reloads of each. Every request
 * runs on the io scheduler and answers on the main thread, passing a null error message on
 * success, or ErrorUtils' message with null data on failure. Subscriptions go into
 * getSubscriptions().
 */
package com.tencent.PmdCampus.presenter;

import android.support.v4.util.Pair;

import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PostListResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class TopicDetailPresenterImpl extends BasePresenterImpl<PostListPresenter.PostListView> implements PostListPresenter {
    /**
     * The PostService supplied at construction, used by all three queries.
     */
    private PostService topicService;

    public TopicDetailPresenterImpl(PostService service) {
        topicService = service;
    }

    @Override
    public void firstQuery(String topicId) {
        // zipWith pairs the first emission of the recommend request with that of the posts
        // request, which is fetched with a null gret. A pair is emitted only when both arrive, and
        // a failure of either sends the whole load to the error handler. Example: recommend
        // succeeds and posts fails, so onFirstQuery(message, null, null) is called and the
        // recommend result is dropped.
        Subscription subscription = topicService.getTopicRecommendPosts(topicId).zipWith(
                topicService.getTopicPosts(topicId,null), new Func2<PostListResponse, PostListResponse, Pair<PostListResponse, PostListResponse>>() {
                    @Override
                    public Pair<PostListResponse, PostListResponse> call(PostListResponse recommend, PostListResponse posts) {
                        return Pair.create(recommend, posts);
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Pair<PostListResponse,  PostListResponse>>() {
                    @Override
                    public void call(Pair<PostListResponse,  PostListResponse> responseRecommendPostPair) {
                        if (isViewAttached()) {
                            // first is the recommend response and second the posts response,
                            // matching the argument order of onFirstQuery.
                            getMvpView().onFirstQuery(null, responseRecommendPostPair.first, responseRecommendPostPair.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // All three queries log under the tag TopicListDetailPresenterImpl, not
                        // this class's name, with the query name as the message.
                        LogUtils.logErrorWithThrowable("TopicListDetailPresenterImpl", "firstQuery", throwable);
                        if (isViewAttached()) {
                            getMvpView().onFirstQuery(ErrorUtils.getErrorMessage(throwable), null, null);
                        }
                    }
                }
        );
        getSubscriptions().add(subscription);

    }

    @Override
    public void queryTopicRecommend(String topicId) {
        // Passes the view only response.getBbs(), not the whole response that firstQuery delivers.
        Subscription subscription = topicService.getTopicRecommendPosts(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<PostListResponse>() {
                            @Override
                            public void call(PostListResponse response) {
                                if (isViewAttached()) {
                                    getMvpView().onQueryTopicRecommendBbs(null, response.getBbs());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logErrorWithThrowable("TopicListDetailPresenterImpl", "queryTopicRecommendBbs", throwable);
                                if (isViewAttached()) {
                                    getMvpView().onQueryTopicRecommendBbs(ErrorUtils.getErrorMessage(throwable), null);
                                }
                            }
                        });
        getSubscriptions().add(subscription);
    }

    @Override
    public void queryTopicBbs(String topicId, String gret) {
        // Forwards gret unchanged to getTopicPosts, where firstQuery passes null, and hands the
        // whole response to the view.
        Subscription subscription = topicService.getTopicPosts(topicId,gret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<PostListResponse>() {
                            @Override
                            public void call(PostListResponse response) {
                                if (isViewAttached()) {
                                    getMvpView().onQueryTopicBbs(null, response);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.logErrorWithThrowable("TopicListDetailPresenterImpl", "queryTopicBbs", throwable);
                                if (isViewAttached()) {
                                    getMvpView().onQueryTopicBbs(ErrorUtils.getErrorMessage(throwable), null);
                                }
                            }
                        });
        getSubscriptions().add(subscription);
    }
}
