/*
 * Performs three PoPoService calls on feed items: score, thumb and delete. Delete and score report
 * back with the feed object that was passed in, while thumb failures return the popo id and thumb
 * type. Each subscription is added to the base class's collection.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PoPoFeed;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PopoPresenterImpl extends BasePresenterImpl<PopoPresenter.PopoView> implements PopoPresenter {
    Context context;

    public PopoPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void scorePopo(final PoPoFeed feed) {
        PoPoService popoService = CampusApplication.getInstance().getService(PoPoService.class);
        // No subscribeOn or observeOn is applied here, so the request and the callbacks run on
        // whatever thread the service observable uses by default.
        Subscription subscription = popoService.scorePoPo(feed.getPopoid(), feed.getMyscore()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // These callbacks test getMvpView() != null instead of isViewAttached(). Any
                // failure, HTTP or not, maps to onOperPopoFailed with no toast.
                if (getMvpView() != null)   getMvpView().onOperPopoFailed(feed);
            }

            @Override
            public void onNext(ResponseBody response) {
                // Success and failure both carry the same feed back, including the score that was
                // sent from getMyscore().
                if (getMvpView() != null)   getMvpView().onOperPopoSuccess(feed);
            }
        });
        getSubscriptions().add(subscription);
    }

    @Override
    public void thumbPopo(final String popoId, final String thumbType) {
        PoPoService popoService = CampusApplication.getInstance().getService(PoPoService.class);
        Subscription subscription = popoService.thumbPoPo(popoId, thumbType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody response) {
                // A thumb success carries no id, so the view must know for itself which item was
                // thumbed.
                if (isViewAttached()) getMvpView().onThumbSuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (isViewAttached()) {
                    LogUtils.logException("MangerPoPoPresenter", throwable);
                    // Only an HttpException gets a parsed toast. After that, onThumbFailed returns
                    // the id and type that were sent.
                    if (throwable instanceof HttpException) {
                        Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                        getMvpView().showToast(errorPair.second);
                    }
                    getMvpView().onThumbFailed(popoId, thumbType);
                }
            }
        });
        getSubscriptions().add(subscription);
    }

    @Override
    public void deletePopo(final PoPoFeed feed) {
        PoPoService popoService = CampusApplication.getInstance().getService(PoPoService.class);
        // Reports through the same onOperPopoSuccess and onOperPopoFailed callbacks as scorePopo,
        // but this call is observed on the main thread.
        Subscription subscription = popoService.deletePoPo(feed.getPopoid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null)   getMvpView().onOperPopoFailed(feed);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        if (getMvpView() != null)   getMvpView().onOperPopoSuccess(feed);
                    }
                });
        getSubscriptions().add(subscription);
    }

}
