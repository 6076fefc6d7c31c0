/*
 * Lists users who can be helped with authentication and sends authentication invitations for them.
 * loadUsers fetches a page and tells the view whether it was the first one. authenticate sends an
 * invite for one uid, and a loading flag lets only one invitation run at a time. Results arrive on
 * the main thread, and both requests join the presenter's shared subscription set.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 认证业务
 */
public class UserAuthPresenterImpl extends BasePresenterImpl<UserAuthPresenter.UserAuthView> implements UserAuthPresenter {

    private Context context;

    private com.tencent.PmdCampus.api.UserApi userApi;

    /**
     * True while an invitation is in flight. authenticate sets it, and it is cleared on completion
     * or error.
     */
    private boolean loading = false;

    public UserAuthPresenterImpl(Context context) {
        this.context = context;
        this.userApi = CampusApplication.getInstance().getService(com.tencent.PmdCampus.api.UserApi.class);
    }

    @Override
    public void loadUsers(final int page, final int pageSize) {
        Subscription subscription = userApi.getHelpAuthUsers(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BatchQueryUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            // page == 0 is passed as the first-page flag, so numbering starts at
                            // 0. For example, a failing page 0 gives true and page 2 gives false.
                            getMvpView().onLoadUsersFailed(page == 0);
                        }
                    }

                    @Override
                    public void onNext(BatchQueryUserResponse response) {
                        if (getMvpView() != null) {
                            getMvpView().onLoadUsersSuccess(response, page == 0);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void authenticate(final String uid) {
        // A second call while one is pending is dropped, not queued, even for a different uid.
        if(loading){
            return;
        }
        loading = true;
        // The invite body is a User with only the uid set.
        User user = new User();
        user.setUid(uid);
        Subscription subscription = userApi.inviteUserAuth(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The flag is cleared in onCompleted, which follows onNext, so it is still
                        // set while onAuthSuccess runs.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loading = false;
                        if (getMvpView() != null) {
                            // Any error, HTTP or not, is parsed into a code and message with 认证失败
                            // as the default. The view gets both, plus the uid.
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "认证失败");
                            getMvpView().onAuthFailed(errorPair.first, errorPair.second, uid);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getMvpView() != null) {
                            getMvpView().onAuthSuccess(uid);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
