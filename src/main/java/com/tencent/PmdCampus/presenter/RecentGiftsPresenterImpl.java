/*
 * Loads the gifts for a given uid through GiftApi off the main thread and hands the GiftsResponse
 * to the view from the constructor. Errors end in a null response, preceded by a parsed toast when
 * the error is an HTTP one.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.GiftsResponse;

import retrofit2.adapter.rxjava.HttpException;

public class RecentGiftsPresenterImpl extends BasePresenterImpl<RecentGiftsPresenter.RecentGiftsView> implements RecentGiftsPresenter {

    /**
     * View supplied at construction; it receives results directly, though delivery still depends
     * on isViewAttached.
     */
    private RecentGiftsView giftView;
    private GiftApi giftService;

    public RecentGiftsPresenterImpl(RecentGiftsView giftView) {
        this.giftView = giftView;
        this.giftService = CampusApplication.getInstance().getService(GiftApi.class);
    }

    @Override
    public void loadRecentGifts(String uid) {
        // The request is built per uid; the network call runs on an IO thread and both callbacks
        // run on the main thread.
        Subscription subscription = giftService.getReceivedGifts(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (isViewAttached()) {
                            giftView.onGetRecentGifts(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HTTP errors produce a toast, using the parsed server message
                            // with a fixed fallback text; other errors go straight to the null
                            // callback.
                            if (throwable instanceof HttpException){
                                Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            // The view gets null on every failure, so it must handle a missing
                            // response.
                            giftView.onGetRecentGifts(null);
                        }
                    }
                });

        // Added to the base class's subscription collection like the other requests in these
        // presenters.
        getSubscriptions().add(subscription);
    }
}
