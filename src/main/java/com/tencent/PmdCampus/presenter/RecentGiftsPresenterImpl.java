package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.GiftsResponse;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Loads the gifts a user has received and passes the response to the view given in the
 * constructor.
 */
public class RecentGiftsPresenterImpl extends BasePresenterImpl<RecentGiftsPresenter.RecentGiftsView> implements RecentGiftsPresenter {

    private RecentGiftsView giftView;
    private GiftApi giftService;

    public RecentGiftsPresenterImpl(RecentGiftsView giftView) {
        this.giftView = giftView;
        this.giftService = CampusApplication.getInstance().getService(GiftApi.class);
    }

    @Override
    public void loadRecentGifts(String uid) {
        rx.j subscription = giftService.getReceivedGifts(uid)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<GiftsResponse>() {
                    @Override
                    public void call(GiftsResponse response) {
                        if (isViewAttached()) {
                            giftView.onGetRecentGifts(response);
                        }
                    }
                }, new rx.b.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HTTP errors show a toast, using ErrorParser with a fallback
                            // text. Every failure still ends with a null result below, so the view
                            // must treat null as a failed load.
                            if (throwable instanceof HttpException){
                                Pair<Integer, String> pair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            giftView.onGetRecentGifts(null);
                        }
                    }
                });

        // Kept with the presenter's other subscriptions in getSubscriptions().
        getSubscriptions().a(subscription);
    }
}
