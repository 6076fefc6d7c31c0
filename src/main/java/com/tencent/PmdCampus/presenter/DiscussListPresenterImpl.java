/*
 * Loads one page of discussion posts for a topic through PostService, running the request on the
 * io scheduler and delivering results to the DiscussListView on the main thread. A successful page
 * is passed through unchanged. Every failure is logged, and the attached view then receives null
 * in place of a response, with a toast added only for HTTP errors. The subscription is added to
 * the base presenter's collection.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PostListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscussListPresenterImpl extends BasePresenterImpl<DiscussListPresenter.DiscussListView> implements DiscussListPresenter{

    private static final String TAG = DiscussListPresenterImpl.class.getSimpleName();


    @Override
    public void queryDiscussList(int page, String topic) {

        PostService postService = CampusApplication.getInstance().getService(PostService.class);

        Subscription subscription = postService.getDiscussPosts(page,topic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PostListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        LogUtils.logException(TAG,throwable);

                        if (isViewAttached()) {
                            // Only an HttpException gets a parsed server message shown as a toast;
                            // other throwables skip the toast but still reach the null callback
                            // below.
                            if (throwable instanceof HttpException) {

                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");

                                getMvpView().showToast(errorPair.second);

                            }
                            getMvpView().onQueryDiscussList(null);
                        }
                    }

                    @Override
                    public void onNext(PostListResponse postListResponse) {
                        handleResponse(postListResponse);
                    }

                    private void handleResponse(PostListResponse postListResponse) {
                        // Checks getMvpView() for null rather than calling isViewAttached(),
                        // unlike onError.
                        if(getMvpView()!=null){
                            getMvpView().onQueryDiscussList(postListResponse);
                        }
                    }
                });

        getSubscriptions().add(subscription);

    }
}
