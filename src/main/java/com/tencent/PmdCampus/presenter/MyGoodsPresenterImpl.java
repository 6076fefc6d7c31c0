/*
 * Loads one page of goods through GiftsService.getGiftList on the io scheduler. The response is
 * handed, on the main thread, to the view passed to the constructor, and the subscription is
 * tracked in getSubscriptions().
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftsService;
import com.tencent.PmdCampus.model.GiftsResponse;

import rx.functions.Action1;

public class MyGoodsPresenterImpl extends BasePresenterImpl<MyGoodsPresenter.View> implements MyGoodsPresenter {


    private View mView;

    public MyGoodsPresenterImpl(View view) {
        this.mView = view;
    }

    @Override
    public void getMyGoods(int offset, int limit) {
        GiftsService service = CampusApplication.getCampusApplication().getRestfulService(GiftsService.class);
        getSubscriptions().add(service.getGiftList(offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (isViewAttached()) {
                            mView.onGetMyGoods(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is reported as onGetMyGoods(null), so the view must
                        // treat null as a load error. Nothing is delivered once the view is
                        // detached.
                        if (isViewAttached()) {
                            mView.onGetMyGoods(null);
                        }
                    }
                }));
    }
}
