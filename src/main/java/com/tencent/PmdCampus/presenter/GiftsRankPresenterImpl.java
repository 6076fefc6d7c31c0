/*
 * Fetches the top-sender ranking for one topset id from GiftApi on the io scheduler and hands it
 * to the view on the main thread. A failure still calls onGetGiftsRank, with null, so the view
 * gets a callback whether or not the request succeeded. Only HTTP errors also produce a toast.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.GiftsRankResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 礼物排行Presenter实现
 */
public class GiftsRankPresenterImpl extends BasePresenterImpl<GiftsRankPresenter.GiftsRankView> implements GiftsRankPresenter {

    /**
     * Results go through this constructor-supplied view and toasts go through getMvpView();
     * isViewAttached() guards both.
     */
    private GiftsRankView giftsView;
    private GiftApi giftsApi;

    public GiftsRankPresenterImpl(GiftsRankView view) {
        super();
        giftsView = view;
        // The service is looked up once from the application and reused for every getGiftsRank
        // call on this presenter.
        giftsApi = CampusApplication.getInstance().getService(GiftApi.class);
    }

    @Override
    public void getGiftsRank(String topSetId) {
        getSubscriptions().add(giftsApi.getTopSenders(topSetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsRankResponse>() {
                    @Override
                    public void call(GiftsRankResponse response) {
                        if (isViewAttached()) {
                            giftsView.onGetGiftsRank(response);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HttpException produces a toast, showing the server's message
                            // or, if none can be parsed, the fallback text ErrorParser is given
                            // here; other errors only lead to the null callback below.
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "\u7cfb\u7edf\u7e41\u5fd9");
                                getMvpView().showToast(pair.second);
                            }
                            // This runs for every error type after the optional toast, so the view
                            // gets null whether or not a toast appeared.
                            giftsView.onGetGiftsRank(null);
                        }
                    }
                }));
    }
}
