/*
 * Runs user-list requests for a view: a batch user query by uid list, a like request, and paged BB
 * queries whose subtype picks the view callback. Each request subscribes on the io scheduler,
 * observes on the main thread and registers its Subscription in getSubscriptions(). Result
 * callbacks return silently once the view is detached, while the BB error handler only logs. Two
 * private helpers pair a network fetch that stores each response in Reservoir under
 * "Cache_Batch_Query_User" with a read of that key.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.anupcowkur.reservoir.Reservoir;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeService;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.User;

import java.io.IOException;
import java.util.List;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BatchQueryUserByidsPresenterImpl extends BasePresenterImpl<BatchQueryUserByidsPresenter.View> implements BatchQueryUserByidsPresenter, CanQueryUserBB {
    Context mContext;

    public BatchQueryUserByidsPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void likeUser(final String uid) {
        // A null or empty uid fails at once through likeError, without a network call.
        if (TextUtils.isEmpty(uid)) {
            getMvpView().likeError(uid);
            return;
        }
        // The like request carries a User whose only set field is the uid.
        User user = new User();
        user.setUid(uid);
        LikeService likeService = CampusApplication.getCampusApplication().
                getRestfulService(LikeService.class);
        // Failures are retried through RetryUtils.RetryWithDelay before likeError is called.
        getSubscriptions().add(likeService.like(user)
                        .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LikeResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                getMvpView().likeError(uid);
                            }

                            @Override
                            public void onNext(LikeResponse likeResponse) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The view receives the like value from the server response, keyed
                                // by the uid captured from the call.
                                getMvpView().likeEachSuccess(uid, likeResponse.getLike());
                            }
                        })
        );
    }

    @Override
    public void queryUserBB(final String uid, final int subtype, int page, int pageSize) {

        // Requests the page in "desc" order, with page and pageSize passed unchanged. Unlike the
        // other queries, errors here are only logged and the view is never told.
        Subscription subscription = CampusApplication.getCampusApplication().getRestfulService(UserService.class).getBBList(uid, "desc", subtype, page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse bbResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A response with null data is dropped. Any subtype other than 0 or 100 is
                        // dropped too, so the view sees no update.
                        if (bbResponse.getData() == null) return;
                        if (subtype == 0)
                            getMvpView().updateBB(uid, bbResponse.getData(), bbResponse.getTotal());
                        else if (subtype == 100)
                            getMvpView().updateGift(uid, bbResponse.getData(), bbResponse.getTotal());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                    }
                });

        getSubscriptions().add(subscription);
    }


    @Override
    public void queryUserByIds(List<String> uids) {
        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        // The numeric arguments after the uid list are the same fixed values on every call.
        getSubscriptions().add(userService.batchQueryUser(uids, 0, 1, 1, 1, 1, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BatchQueryUserResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Pair<Long,String> errs= RegexUtil.extractErrCodeMsg(e,"服务器内部错误");
                        getMvpView().queryUserFailed(errs.first,errs.second);
                    }

                    @Override
                    public void onNext(BatchQueryUserResponse batchQueryUserResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null users list produces no callback, so the view keeps whatever it
                        // showed before.
                        if (batchQueryUserResponse.getUsers() != null)
                        getMvpView().showUsers(batchQueryUserResponse.getUsers());
                    }
                }));
    }
    /**
     * Wraps the batch query in a new Observable. Each response is written to Reservoir under
     * "Cache_Batch_Query_User" in doOnNext before it is forwarded. An error from the request is
     * turned into onCompleted, so the caller sees the stream end with no values instead of an
     * error.
     */
    private Observable<BatchQueryUserResponse> batchQueryUserResponseFromNet(final List<String> uids){
        final UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        return Observable.create(new Observable.OnSubscribe<BatchQueryUserResponse>() {
            @Override
            public void call(final Subscriber<? super BatchQueryUserResponse> subscriber) {
                userService.batchQueryUser(uids, 0, 1, 1, 1, 1, 1)
                        .cache()
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<BatchQueryUserResponse>() {
                            @Override
                            public void call(BatchQueryUserResponse batchQueryUserResponse) {
                                try {
                                    Reservoir.put("Cache_Batch_Query_User", batchQueryUserResponse);
                                } catch (IOException e) {
                                    // A failed cache write is reported to the outer subscriber as
                                    // an error.
                                    subscriber.onError(e);
                                }
                            }
                        }).subscribe(new Subscriber<BatchQueryUserResponse>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onNext(BatchQueryUserResponse batchQueryUserResponse) {
                        subscriber.onNext(batchQueryUserResponse);

                    }
                });
            }
        });
    }
    /**
     * Reads the same key that batchQueryUserResponseFromNet writes to.
     */
    private Observable<BatchQueryUserResponse> batchQueryUserResponseFromCache(){
        return Reservoir.getUsingObservable("Cache_Batch_Query_User", BatchQueryUserResponse.class);
    }
}
