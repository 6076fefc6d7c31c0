/*
 * Fetches and deletes bb entries through UserApi. Each request runs on an IO thread and its result
 * is delivered to the view on the main thread. Each call returns at once, and its subscription is
 * added to the base class's collection. Callbacks reach the view only while isViewAttached() is
 * true.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.BBResponse;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BbPresenterImpl extends BasePresenterImpl<BbPresenter.BbView> implements BbPresenter {
    private BbView view;
    private UserApi api;

    public BbPresenterImpl(BbView view) {
        this.view = view;
        // The API proxy is fetched once, at construction, so the application instance must exist
        // before this presenter is built.
        api = CampusApplication.getInstance().getService(UserApi.class);
    }

    @Override
    public void loadMyBbList(String userId, int from, int size) {
        // A fixed 0 is passed as the second argument, ahead of from and size, so callers cannot
        // change it.
        Subscription subscription = api.getUserBbList(userId, 0, from, size)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse bbResponse) {
                        if (isViewAttached()) {
                            view.onGetMyBbList(bbResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // A failure is reported as onGetMyBbList(null), so the view must treat
                            // null as a failed load and not as an empty list.
                            view.onGetMyBbList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void deleteBb(String userId, String bbid, final int pos) {
        Subscription subscription = api.deleteBb(userId, bbid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            view.onDelBBSuccess(pos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only HTTP errors get a toast with the parsed message. Other
                            // failures, such as an IOException, skip the toast but still reach
                            // onDelBBFailed.
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "删除失败");
                                getMvpView().showToast(errorPair.second);
                            }
                            view.onDelBBFailed();
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
