/*
 * Posts a BB through UserApi and reports the outcome to the attached view. The network call runs
 * on the IO scheduler and the result is delivered on the Android main thread. Success calls
 * onBBSent with code 0, and any error is logged and reported with code -1. The view is called only
 * if it is still attached.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.presenter.BasePresenterImpl;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreateBBPresenterImpl extends BasePresenterImpl<CreateBBPresenter.View> implements
        CreateBBPresenter {

    private UserApi mUserService;

    public CreateBBPresenterImpl() {
        // The API service is looked up once per presenter, from the application instance.
        mUserService = CampusApplication.getInstance().getService(UserApi.class);
    }

    @Override
    public void addBB(String uid, final BB bb) {
        Subscription subscription = mUserService.postBb(uid, bb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        // The view may have been detached while the request was running. In that
                        // case the result is dropped.
                        if (isViewAttached()) {
                            getMvpView().onBBSent(0, "发送成功", bb);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("CreateBBPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().onBBSent(-1, "发布失败，请稍候重试", bb);
                        }
                    }
                });
        // The subscription is kept in the base presenter's collection rather than discarded.
        getSubscriptions().add(subscription);
    }
}
