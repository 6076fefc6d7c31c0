/*
 * Fetches a page of gifts from GiftApi on the io scheduler and delivers it on the main thread. The
 * view passed to the constructor is kept in its own field, and callbacks call that field after
 * isViewAttached checks the base class's attachment.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.model.GiftsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsPresenterImpl extends BasePresenterImpl<GoodsPresenter.GoodsView> implements GoodsPresenter {
    private GoodsPresenter.GoodsView view;

    public GoodsPresenterImpl(GoodsPresenter.GoodsView view) {
        this.view = view;
    }

    @Override
    public void loadMyGoods(int start, int number) {
        GiftApi giftApi = CampusApplication.getInstance().getService(GiftApi.class);
        getSubscriptions().add(giftApi.getGifts(start, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (isViewAttached()) {
                            view.onGetMyGoods(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            // Failures are not logged. The view receives null instead of a
                            // response and must handle it.
                            view.onGetMyGoods(null);
                        }
                    }
                }));
    }

}
