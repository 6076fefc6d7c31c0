/*
 * Sends block, unblock and dislike requests and turns each success into its matching view
 * callback. Each method looks up its service from CampusApplication when it is called, runs the
 * request on the io scheduler and observes on the main thread. The response body is never read, so
 * its arrival alone means success. Any failure shows the same fixed toast text through
 * getMvpView(), and no success callback is made.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.model.UGCBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 屏蔽用户Presenter实现
 */
public class ShieldPresenterImpl extends BasePresenterImpl<ShieldPresenter.ShieldView> implements ShieldPresenter {

    /**
     * Receives the success callbacks, while toasts go through getMvpView(); both are used only
     * while isViewAttached() is true.
     */
    private ShieldView view;

    public ShieldPresenterImpl(ShieldView view) {
        super();
        this.view = view;
    }

    @Override
    public void shieldUser(UGCBody ugcBody) {
        // The service is fetched each time the method runs rather than kept in a field.
        UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
        getSubscriptions().add(ugcApi.shieldAll(ugcBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            view.onShieldUser();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Errors are not inspected: every failure, HTTP or not, shows this one
                            // fixed message.
                            getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                }));
    }

    @Override
    public void unlikeUser(String uid) {
        // Dislike is keyed only by uid, not by a UGCBody, and goes to LikeApi rather than UgcApi.
        LikeApi likeApi = CampusApplication.getInstance().getService(LikeApi.class);
        getSubscriptions().add(likeApi.unlikeUser(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            view.onUnLike();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                }));
    }

    @Override
    public void removeShieldUser(UGCBody ugcBody) {
        // Mirrors shieldUser against removeShieldAll and reports onRemoveShieldUser on success.
        UgcApi ugcApi = CampusApplication.getInstance().getService(UgcApi.class);
        getSubscriptions().add(ugcApi.removeShieldAll(ugcBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            view.onRemoveShieldUser();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                }));
    }
}
