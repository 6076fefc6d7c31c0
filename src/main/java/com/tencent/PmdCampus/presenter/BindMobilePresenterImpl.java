/*
 * Implements the mobile-binding presenter by sending both requests through a ContactsService
 * obtained from the application at construction. Each request is subscribed on the IO scheduler
 * and observed on the Android main thread, and its subscription is added to the base class's
 * subscription set. Results reach the view only while isViewAttached() is true, and a response
 * body is ignored apart from counting as success. On an HTTP error the server message is extracted
 * and shown as a toast before the failure flag is sent. Other errors only send the failure flag.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactsService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.Code;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BindMobilePresenterImpl extends BasePresenterImpl<BindMobilePresenter.View> implements BindMobilePresenter {
    /**
     * Held apart from the base class's view: result callbacks go to this field, while toasts go to
     * getMvpView().
     */
    private BindMobilePresenter.View mView;
    private ContactsService mContactsService;

    public BindMobilePresenterImpl(BindMobilePresenter.View view) {
        this.mView = view;
        CampusApplication application = CampusApplication.getCampusApplication();
        // Fetched once here, so both requests use the same service instance.
        mContactsService = application.getRestfulService(ContactsService.class);
    }

    @Override
    public void bindMobile(Code code) {
        this.getSubscriptions().add(mContactsService.bindCode(code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody yResponse) {
                                if (isViewAttached()) mView.onBindMobile(true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    if (throwable instanceof HttpException) {
                                        // The second element of the returned pair becomes the
                                        // toast text, so it must be a String or the cast throws.
                                        Pair errcodeMsg = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                        getMvpView().showToast((String) errcodeMsg.second);
                                    }
                                    // Reached for every error type, so the view learns of the
                                    // failure even when no toast was shown.
                                    mView.onBindMobile(false);
                                }
                            }
                        })
        );
    }

    @Override
    public void getCode(String mobile) {
        this.getSubscriptions().add(
                mContactsService.getCode(mobile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody yResponse) {
                                if (isViewAttached()) mView.onGetCode(true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    if (throwable instanceof HttpException) {
                                        Pair errcodeMsg = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                        getMvpView().showToast((String) errcodeMsg.second);
                                    }
                                    mView.onGetCode(false);
                                }
                            }
                        })
        );
    }
}
