/*
 * Sends like and unlike requests for a user id through LikeService. Each request is retried by
 * RetryUtils.RetryWithDelay, runs on the IO scheduler, and delivers on the main thread. An empty
 * or null id is rejected before any request by calling the matching error callback. A like posts a
 * User object that holds only the uid, while an unlike sends the uid itself.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeService;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.User;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class LikeUnlikePresenterImpl extends BasePresenterImpl<LikeUnlikePresenter.View> implements LikeUnlikePresenter {
    Context mContext;

    public LikeUnlikePresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void likeUser(final String uid) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one ends here with
        // likeError.
        if (TextUtils.isEmpty(uid)) {
            getMvpView().likeError(uid);
            return;
        }

        // The like endpoint takes a User body, and only uid is set on it.
        User user = new User();
        user.setUid(uid);
        LikeService service = CampusApplication.getCampusApplication().getRestfulService(LikeService.class);
        getSubscriptions().add(service.like(user).retryWhen(new RetryUtils.RetryWithDelay(2, 1000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LikeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().likeError(uid);
                        }
                    }

                    @Override
                    public void onNext(LikeResponse likeResponse) {
                        if (isViewAttached()) {
                            // The like value shown comes from the server's LikeResponse.
                            getMvpView().likeSuccess(uid, likeResponse.getLike());
                        }
                    }
                }));
    }

    @Override
    public void unlikeUser(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            getMvpView().unlikeError(uid);
            return;
        }
        LikeService service = CampusApplication.getCampusApplication().getRestfulService(LikeService.class);
        getSubscriptions().add(service.unLike(uid).retryWhen(new RetryUtils.RetryWithDelay(2, 1000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // These callbacks test getMvpView() for null rather than calling isViewAttached().
                if (getMvpView() != null) {
                    getMvpView().unlikeError(uid);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getMvpView() != null) {
                    // The unlike response is an unparsed ResponseBody, so success is reported with
                    // a fixed like value of 0.
                    getMvpView().unlikeSuccess(uid, 0);
                }
            }
        }));
    }
}
