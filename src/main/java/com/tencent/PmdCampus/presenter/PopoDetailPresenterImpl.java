/*
 * Requests one popo's detail through PoPoService on an io thread and delivers it on the main
 * thread. The result goes to showPopoDetial, and any failure calls queryPopDetailError. The view
 * is checked with getMvpView() for null rather than with isViewAttached, so a callback is skipped
 * when no view is set.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.model.QueryPopDetailResponse;

public class PopoDetailPresenterImpl extends BasePresenterImpl<PopoDetailPresenter.PopoDetailView> implements PopoDetailPresenter{

    Context context;
    public PopoDetailPresenterImpl(Context context) { super(); this.context = context;}

    @Override
    public void queryPopDetail(String popid, int commentNum) {
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().add(poPoService.getPoPoDetail(popid, commentNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPopDetailResponse>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its type, maps to the same queryPopDetailError
                        // callback, and none of the error's detail is passed on.
                        if (getMvpView() != null) getMvpView().queryPopDetailError();

                    }

                    @Override
                    public void onNext(QueryPopDetailResponse searchPopDetailResponse) {
                        if (getMvpView() != null) getMvpView().showPopoDetial(searchPopDetailResponse);
                    }
                })
        );
    }
}
