/*
 * Loads the love and pass user lists for a popoid through PoPoService, and both methods follow the
 * same path. Each logs its arguments, subscribes on the IO scheduler, delivers on the main thread,
 * and registers the subscription with the base presenter. A failure is logged, shown as a toast
 * when it is an HTTP error, and reported to the view as a null response, so the view must handle
 * null.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserListPresenterImpl extends BasePresenterImpl<UserListPresenter.UserListMvpView>
        implements UserListPresenter {
    /**
     * Log tag for every line this class writes; its text is fixed rather than taken from the class
     * name.
     */
    private static final String TAG = "UserListPresenterImplV2";


    @Override
    public void queryLoveUserList(String popoid, int num, String gret) {
        LogUtils.logInfo(TAG, "queryLoveUserList" + " popoid=" + popoid + ", num=" + num
                + ", gret=" + gret);
        PoPoService service = CampusApplication.getInstance().getService(PoPoService.class);
        // getLoveList is called with popoid, num and gret exactly as received.
        Subscription subscription = service.getLoveList(popoid, num, gret)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is logged before the attachment check, so it is recorded
                        // even when no view remains.
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            if (e instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // null tells the view the load failed, after any toast; non-HTTP
                            // errors reach the view only this way.
                            getMvpView().onQueryLoveUserList(null);
                        }
                    }

                    @Override
                    public void onNext(UserListResponse res) {
                        // Success checks getMvpView() for null instead of isViewAttached(), unlike
                        // the error path.
                        if (getMvpView() != null) {
                            getMvpView().onQueryLoveUserList(res);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void queryPassUserList(String popoid, int num, String gret) {
        LogUtils.logInfo(TAG, "queryPassUserList" + " popoid=" + popoid + ", num=" + num
                + ", gret=" + gret);
        PoPoService service = CampusApplication.getInstance().getService(PoPoService.class);
        Subscription subscription = service.getPassList(popoid, num, gret)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        // Same failure handling as the love list: log, toast only for HTTP errors,
                        // then a null result to onQueryPassUserList.
                        if (isViewAttached()) {
                            if (e instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            getMvpView().onQueryPassUserList(null);
                        }
                    }

                    @Override
                    public void onNext(UserListResponse res) {
                        if (getMvpView() != null) {
                            getMvpView().onQueryPassUserList(res);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
