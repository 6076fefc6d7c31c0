/*
 * Fetches a page of schoolmates from the user API on an IO thread and delivers it to the attached
 * view on the main thread. Failures are logged. When a view is attached, HTTP errors also show a
 * parsed toast, and the view gets a null response for that request key. The subscription joins the
 * presenter's shared subscription set.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentListPresenterImpl extends BasePresenterImpl<StudentListPresenter.StudentListView> implements StudentListPresenter {

    private static final String TAG = StudentListPresenterImpl.class.getSimpleName();

    @Override
    public void queryStudentList(int direction, final String requestKey, int count, String lastRequestKey) {
        CampusApplication application = CampusApplication.getInstance();
        UserApi userApi = application.getService(com.tencent.PmdCampus.api.UserApi.class);
        // The first argument is a fixed 1. Direction, count and both keys are forwarded unchanged
        // to querySchoolMates.
        Subscription subscription = userApi.querySchoolMates(1, direction, count, lastRequestKey, requestKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // Only HTTP failures toast a parsed server message, with the default
                            // text as the parser's fallback. Other errors skip the toast but still
                            // reach the null callback below.
                            if (e instanceof HttpException) {
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // A null response under the original request key tells the view that
                            // this particular query failed.
                            getMvpView().onQueryStudentList(requestKey, null);
                        }
                    }

                    @Override
                    public void onNext(UserListResponse userListResponse) {
                        // Success checks for a non-null view, while the error path uses
                        // isViewAttached.
                        if (getMvpView() != null) {
                            getMvpView().onQueryStudentList(requestKey, userListResponse);
                        }
                    }
                });
        // The request is tracked in the presenter's shared subscription set along with every other
        // request it starts.
        getSubscriptions().add(subscription);
    }

}
