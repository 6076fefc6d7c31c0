/*
 * Fetches a user's recent gifts through a GiftsService created once in the constructor. The call
 * runs on the io scheduler, and the result is delivered to the constructor's view on the main
 * thread.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftsService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.GiftsResponse;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class MyRecentGiftsPresenterImpl extends BasePresenterImpl<MyRecentGiftsPresenter.View> implements
        MyRecentGiftsPresenter {

    private View mView;
    private GiftsService mGiftsService;

    public MyRecentGiftsPresenterImpl(View view) {
        this.mView = view;
        mGiftsService = CampusApplication.getCampusApplication().getRestfulService(GiftsService.class);
    }

    @Override
    public void getRecentGifts(String uid) {
        getSubscriptions().add(mGiftsService.getRecentGifts(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (isViewAttached()) {
                            mView.onGetRecentGifts(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // HTTP failures also show a toast through getMvpView(), using the
                            // message RegexUtil.extractErrCodeMsg pulls from the error or the
                            // fixed fallback text given here. Other errors show no toast.
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> codeMsg = RegexUtil.extractErrCodeMsg(throwable, "系统繁忙");
                                getMvpView().showToast(codeMsg.second);
                            }
                            // Every failure, HTTP or not, ends with onGetRecentGifts(null), which
                            // tells the view that nothing was loaded.
                            mView.onGetRecentGifts(null);
                        }
                    }
                }));
    }
}
