/*
 * Fetches two kinds of user batches through UserApi for a MayKnowView: the may-know list, which
 * takes no argument, and users looked up by a list of ids. Each request runs on the io scheduler
 * and reports on the main thread. Each adds its subscription to the base class's collection. On
 * error the matching view callback gets null in place of a response, so the view sees null as
 * failure.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 可能认识用户列表
 */
public class MayKnowPresenterImpl extends BasePresenterImpl<MayKnowPresenter.MayKnowView> implements MayKnowPresenter {
    private static final String TAG = MayKnowPresenterImpl.class.getSimpleName();

    private UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);

    @Override
    public void loadMayKnowUsers() {
        // Requests the may-know users with no arguments and passes the whole response to
        // showMayKnowSimpleUsers.
        Subscription subscription = userApi.getMayKnowUsers().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BatchQueryUserResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        // Skips the callback when no view is set. The error is logged either way.
                        if (getMvpView() != null) {
                            getMvpView().showMayKnowSimpleUsers(null);
                        }
                    }

                    @Override
                    public void onNext(BatchQueryUserResponse response) {
                        if (getMvpView() != null) {
                            getMvpView().showMayKnowSimpleUsers(response);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

    @Override
    public void loadUserList(List<String> userIds) {
        // Passes the id list to getUsersByIds as given. The subscription is added in the same
        // expression that builds it.
        getSubscriptions()
                .add(userApi.getUsersByIds(userIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//结果在主线程中处理
                        .subscribe(new Subscriber<BatchQueryUserResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.logException(TAG, e);
                                if (isViewAttached()) {
                                    getMvpView().showUserList(null);
                                }
                            }

                            @Override
                            public void onNext(BatchQueryUserResponse responses) {
                                if (isViewAttached()) {
                                    getMvpView().showUserList(responses);
                                }
                            }
                        }));
    }
}
