/*
 * Presenter that sends a code request for a mobile number and later submits the code to bind that
 * number, using ContactApi. Each call runs on RxJava's io scheduler and reports back on the main
 * thread with a boolean to the view. On failure, an HttpException also produces a toast before the
 * false result.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.Code;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VerifyCodePresenterImpl extends BasePresenterImpl<VerifyCodePresenter.VerifyCodeView> implements VerifyCodePresenter {

    private ContactApi codeService;
    private VerifyCodePresenter.VerifyCodeView view;

    public VerifyCodePresenterImpl(VerifyCodePresenter.VerifyCodeView view) {
        this.view = view;
        this.codeService = CampusApplication.getInstance().getService(ContactApi.class);
    }

    @Override
    public void bindMobile(Code code) {
        // The response body is never read; any successful emission counts as a bound number.
        Subscription subscription = codeService.bindContact(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody t) {
                        // 成功
                        if (isViewAttached()) {
                            view.onBindMobile(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HTTP errors produce a toast. ErrorParser builds a pair from the
                            // error and a fixed default message, and the pair's second element is
                            // shown. Other failures, such as a lost connection, skip the toast.
                            if (throwable instanceof HttpException) {
                                Pair p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast((String) p.second);
                            }
                            // The view always gets false after any error, whether or not a toast
                            // was shown, so its state is reset either way.
                            view.onBindMobile(false);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void getCode(String mobile) {
        // Same flow as bindMobile, but for requesting the code. The mobile string is sent
        // unchanged and the result goes to onGetCode.
        Subscription subscription =
                codeService.getContactCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody t) {
                        // 成功
                        if (isViewAttached()) {
                            view.onGetCode(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            if (throwable instanceof HttpException) {
                                Pair p = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast((String) p.second);
                            }
                            view.onGetCode(false);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
