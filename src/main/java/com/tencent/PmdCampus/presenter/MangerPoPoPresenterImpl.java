/*
 * Acts on PoPoFeed posts through PoPoService. Deleting and scoring report through
 * onOperPopoSuccess or onOperPopoFailed with the same feed object, and thumbing reports through
 * onThumbSuccess or onThumbFailed with its original arguments. Each call fetches the service, runs
 * the request on the IO scheduler, observes on the main thread, and adds the subscription to
 * getSubscriptions(). Delete and score use a full Subscriber and check getMvpView() for null,
 * while thumbPopo uses two Action1 handlers and checks isViewAttached().
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.PoPoFeed;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;

public class MangerPoPoPresenterImpl extends BasePresenterImpl<MangerPoPoPresenter.View> implements MangerPoPoPresenter {
    private static final String TAG = "MangerPoPoPresenter";

    Context mContext;

    public MangerPoPoPresenterImpl(Context context) {
        mContext = context;
    }

    /**
     * Only the feed's popo id is sent. The feed is final so the callbacks can hand the same
     * instance back to the view.
     */
    public void deletePopo(final PoPoFeed poPoFeed) {
        PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);

        getSubscriptions().add(service.deletePopo(poPoFeed.getPopoid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onOperPopoFailed(poPoFeed);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getMvpView() != null) {
                            getMvpView().onOperPopoSuccess(poPoFeed);
                        }
                    }
                }));
    }

    public void reportPoPo(final PoPoFeed poPoFeed) {

    }

    /**
     * Sends the id together with the score already stored on the feed, so the caller must set that
     * score with the feed's score setter before calling.
     */
    public void scorePopo(final PoPoFeed poPoFeed) {
        PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
        getSubscriptions().add(service.scorePopo(poPoFeed.getPopoid(), poPoFeed.getMyscore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onOperPopoFailed(poPoFeed);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (getMvpView() != null) {
                    getMvpView().onOperPopoSuccess(poPoFeed);
                }
            }
        }));
    }

    @Override
    public void thumbPopo(final String popoId, final String state) {

        PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
        getSubscriptions().add(service.thumbPopo(popoId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            getMvpView().onThumbSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HTTP errors produce a toast, using the message from RegexUtil
                            // with its second argument as the fallback. Other errors, such as
                            // network failures, skip the toast but still reach onThumbFailed.
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(throwable, "\u7cfb\u7edf\u7e41\u5fd9");
                                getMvpView().showToast(pair.second);
                            }
                            // Passes back the original id and state so the view knows which thumb
                            // action failed.
                            getMvpView().onThumbFailed(popoId, state);
                        }
                    }
                }));
    }

}
