package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Sends popo list queries and thumb actions to PoPoService and routes results to PopoListView.
 */
public class PopoListPresenterImpl extends BasePresenterImpl<PopoListPresenter.PopoListView> implements PopoListPresenter {

    Context context;

    public PopoListPresenterImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void thumbPopo(final PoPoFeed item, final String thumbType) {
        PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        getSubscriptions().a(poPoService.thumbPoPo(item.getPopoid(), thumbType)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<okhttp3.y>() {
                    @Override
                    public void call(okhttp3.y v) {
                        if (isViewAttached()) getMvpView().onThumbSuccess(item);
                    }
                }, new rx.b.b_2<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Runs only when a view is attached. HTTP errors first toast the parsed
                        // server message, with "系统繁忙" as the fallback. Every failure, HTTP or not,
                        // then calls onThumbFaild.
                        if (isViewAttached()) {
                            LogUtils.logException("QueryPoplistPresenterImpl", e);
                            if (e instanceof HttpException) {
                                Pair<Integer, String> pair = ErrorParser.getErrorPair(e, "系统繁忙");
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
        getSubscriptions().a(poPoService.getHotNewList(latitude, numPerPage, popoid, flag, poniters)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .b(new rx.i<QueryPopListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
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
        getSubscriptions().a(poPoService.getMyPoPoList(uid, numPerPage, poniters)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .b(new rx.i<QueryPopListResponse>() {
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
        getSubscriptions().a(poPoService.getNewPoPoList(filterType, majorOnly, popoid, flag)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .b(new rx.i<QueryPopListResponse>() {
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
                            // Assumes getPopos() is non-null on every response delivered here.
                            LogUtils.logDebug("QueryPoplistPresenterImpl", "showPops:" + queryPopListResponse.getPopos().size());
                            getMvpView().showPops(queryPopListResponse);
                        }
                    }
                })
        );
    }
}
