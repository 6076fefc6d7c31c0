/*
 * Fetches one page of topics for a keyword from the PostService given to the constructor, on the
 * io scheduler, and hands the result to the view on the main thread. The subscription is added to
 * getSubscriptions().
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.TopicResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopicListPresenterImpl extends BasePresenterImpl<TopicListPresenter.TopicListView> implements TopicListPresenter {

    private PostService topicService;

    public TopicListPresenterImpl(PostService service) {
        topicService = service;
    }

    @Override
    public void queryTopics(String keyword, int pageNumber) {
        // The third argument to getTopics is always 0 here; only the keyword and the page number
        // vary between calls.
        Subscription subscription = topicService.getTopics(keyword, pageNumber, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicResponse>() {
                    @Override
                    public void call(TopicResponse newestTopicResponse) {
                        if (isViewAttached()) {
                            // isEnd comes from the response's isTheend(); on error the view
                            // receives false, so a failed page does not mark the list as finished.
                            getMvpView().onQueryTopics(null, newestTopicResponse, newestTopicResponse.isTheend());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logErrorWithThrowable("TopicListPresenterImpl", "queryTopics", throwable);
                        if (isViewAttached()) {
                            getMvpView().onQueryTopics(ErrorUtils.getErrorMessage(throwable), null, false);
                        }
                    }
                });
        getSubscriptions().add(subscription);

    }
}
