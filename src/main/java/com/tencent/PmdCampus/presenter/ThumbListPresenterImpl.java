/*
 * Loads thumb user lists from one of two services fetched from CampusApplication:
 * TweetApi.getThumbList for tweets and PostService.getPostThumbList for posts. Both run on the io
 * scheduler, deliver on the main thread and feed the same onQueryThumbList callback, where null
 * stands for a failed load. Each subscription is added to getSubscriptions().
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no constructor or fields; the services are looked up from the application instance on every
 * call rather than passed in.
 */
public class ThumbListPresenterImpl extends BasePresenterImpl<ThumbListPresenter.ThumbListView> implements ThumbListPresenter {


    @Override
    public void queryThumbList(String tid, int pid, String gret) {
        LogUtils.logInfo("ThumbPresenterImpl", "queryThumbList tweetid=" + tid + ", num=" + pid+", gret="+gret);
        Subscription subscription = CampusApplication.getInstance().getService(TweetApi.class).getThumbList(tid, pid, gret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserListResponse>() {
            @Override
            public void onNext(UserListResponse result) {
                // onNext checks only that getMvpView() is non-null, while onError uses
                // isViewAttached().
                if (getMvpView() != null) {
                    getMvpView().onQueryThumbList(result);
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException("ThumbPresenterImpl", throwable);
                if (isViewAttached()) {
                    // Only an HTTP error shows a toast, with ErrorParser's message or a fixed
                    // default; other failures, such as a lost connection, stay silent apart from
                    // the null result.
                    if(throwable instanceof HttpException){
                        Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "\u7cfb\u7edf\u7e41\u5fd9");
                        getMvpView().showToast(pair.second);
                    }
                    // null is sent after every error while a view is attached, whether or not a
                    // toast was shown.
                    getMvpView().onQueryThumbList(null);
                }
            }
        });
        getSubscriptions().add(subscription);
    }


    @Override
    public void queryThumbListByGret(String postId, String gret) {
        // Follows the same flow as queryThumbList but goes through PostService and logs nothing
        // before the request; errors are handled identically.
        Subscription subscription = CampusApplication.getInstance().getService(PostService.class).getPostThumbList(postId, gret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserListResponse>() {
            @Override
            public void onNext(UserListResponse result) {
                if (getMvpView() != null) {
                    getMvpView().onQueryThumbList(result);
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.logException("ThumbPresenterImpl", throwable);
                if (isViewAttached()) {
                    if(throwable instanceof HttpException){
                        Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "\u7cfb\u7edf\u7e41\u5fd9");
                        getMvpView().showToast(pair.second);
                    }
                    getMvpView().onQueryThumbList(null);
                }
            }
        });
        getSubscriptions().add(subscription);
    }

}
