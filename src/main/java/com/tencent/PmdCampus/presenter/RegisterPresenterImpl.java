/*
 * Sends the locally stored user profile to the server as an update for the current uid. On success
 * it records the registration time locally and then tells the view.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterPresenter.RegisterView> implements RegisterPresenter {
    Context context;

    public RegisterPresenterImpl(Context context){
        this.context = context;
    }

    @Override
    public void register() {
        // The profile body comes from the stored user info, while the uid for the request comes
        // from the local user info.
        User user = UserPrefs.getUserInfo(context);
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        Subscription subscription = userApi.updateUser(UserPrefs.getLocalUserInfo(CampusApplication.getAppContext()).getUid(), user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view gets no callback and no toast.
                        LogUtils.logException("RegistePresenterImpl", e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBodyResponse) {

                        // The registration time is stamped and saved only while a view is
                        // attached. If the view has detached, the server update stands but the
                        // local time is not set.
                        if (isViewAttached()) {
                            User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                            user.setRegistertime(System.currentTimeMillis());
                            UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);

                            getMvpView().registeSuccess();
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
