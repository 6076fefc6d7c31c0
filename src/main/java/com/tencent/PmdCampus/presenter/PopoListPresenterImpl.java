/*
 * Drives popo list screens with one thumb action and three list queries. Each runs through
 * PoPoService on an io thread, with results delivered on the main thread and its subscription
 * added to getSubscriptions. thumbPopo reports success with the original feed item, and failure
 * with the item's id and thumb type, adding a toast for HTTP errors. The hot and all-popo queries
 * both feed showPops, while the per-user query feeds showUserPopo. Every list failure collapses to
 * queryPopsError.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;

import retrofit2.adapter.rxjava.HttpException;

public class PopoListPresenterImpl extends BasePresenterImpl<PopoListPresenter.PopoListView> implements PopoListPresenter {

    Context context;

    public PopoListPresenterImpl(Context context) {
        super();
        this.context = context;
    }

    /**
     * item and thumbType are final because the callbacks below capture them to tell the view which
     * popo succeeded or failed.
     */
    @Override
    public void thumbPopo(final PoPoFeed item, final String thumbType) {
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().add(poPoService.thumbPoPo(item.getPopoid(), thumbType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody v) {
                        if (isViewAttached()) getMvpView().onThumbSuccess(item);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("QueryPoplistPresenterImpl", e);
                            // Only an HttpException gets a toast. It shows the second element of
                            // the pair that ErrorParser.getErrorPair builds from the error and the
                            // fixed fallback text. Other errors skip the toast but still reach
                            // onThumbFaild.
                            if (e instanceof HttpException) {
                                Pair<Long, String> pair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            getMvpView().onThumbFaild(item.getPopoid(), thumbType);
                        }
                    }
                })
        );
    }

    @Override
    public void queryHotPopList(String s, float latitude, int numPerPage, String popoid, int flag, int poniters) {
        LogUtils.logDebug("QueryPoplistPresenterImpl", "queryHotPopList:" + s + " " + latitude + " " + numPerPage + " " + popoid);
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().add(poPoService.getHotNewList(latitude, numPerPage, popoid, flag, poniters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPopListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list queries check getMvpView() != null rather than isViewAttached,
                        // which thumbPopo uses.
                        if (getMvpView() != null) getMvpView().queryPopsError();
                    }

                    @Override
                    public void onNext(QueryPopListResponse queryPopListResponse) {
                        if (getMvpView() != null) getMvpView().showPops(queryPopListResponse);
                    }
                })
        );
    }

    @Override
    public void queryUserPopList(String uid, int numPerPage, int poniters) {
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().add(poPoService.getMyPoPoList(uid, numPerPage, poniters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPopListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) getMvpView().queryPopsError();
                    }

                    @Override
                    public void onNext(QueryPopListResponse response) {
                        if (getMvpView() != null) getMvpView().showUserPopo(response);
                    }
                })
        );
    }

    @Override
    public void queryAllPopList(String filterType, String majorOnly, String popoid, int flag) {
        LogUtils.logDebug("QueryPoplistPresenterImpl", "queryAllPopList:" + filterType + " " + majorOnly + " " + popoid);
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().add(poPoService.getNewPoPoList(filterType, majorOnly, popoid, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPopListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) getMvpView().queryPopsError();
                    }

                    @Override
                    public void onNext(QueryPopListResponse queryPopListResponse) {
                        if (getMvpView() != null) {
                            // The debug line reads getPopos().size() before the response is handed
                            // to the view.
                            LogUtils.logDebug("QueryPoplistPresenterImpl", "showPops:" + queryPopListResponse.getPopos().size());
                            getMvpView().showPops(queryPopListResponse);
                        }
                    }
                })
        );
    }
}
