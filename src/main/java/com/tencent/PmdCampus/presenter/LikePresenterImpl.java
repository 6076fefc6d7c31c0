/*
 * Sends a like for a user through LikeApi by wrapping the uid in a User body. Failures are retried
 * through retryWhen, and the new count or an error is reported to the view on the main thread.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.User;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikePresenterImpl extends BasePresenterImpl<LikePresenter.LikeView> implements LikePresenter {
    Context context;

    public LikePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void like(final String uid) {
        // A null or empty uid never reaches the network. likeError is called at once, without the
        // isViewAttached() check, and receives that same null or empty uid.
        if (TextUtils.isEmpty(uid)) {
            getMvpView().likeError(uid);
        } else {
            // Only the uid is set on the request body; the other User fields are left as a new
            // User has them.
            User user = new User();
            user.setUid(uid);

            LikeApi likeApi = CampusApplication.getInstance().getService(LikeApi.class);
            Observable<LikeResponse> observable = likeApi.likeUser(user)
                    .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Subscription subscription = observable
                    .subscribe(new Subscriber<LikeResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) getMvpView().likeError(uid);
                        }

                        @Override
                        public void onNext(LikeResponse likeResponse) {
                            // The count passed on is the value the server returns in the response.
                            if (isViewAttached()) getMvpView().likeSuccess(uid, likeResponse.getLike());
                        }
                    });
            getSubscriptions().add(subscription);
        }
    }
}
