/*
 * Sends the tags from the locally stored user profile to the server for the current user. The view
 * is told only when the edit succeeds.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateUserPresenterImpl extends BasePresenterImpl<UpdateUserPresenter.UpdateUserView> implements UpdateUserPresenter {

    /**
     * Used only to read the stored profile through UserPrefs.
     */
    Context context;

    public UpdateUserPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void updateUser() {
        User user = UserPrefs.getUserInfo(context);
        // A fresh User with only tags set is sent, so the edit carries the tags and leaves every
        // other field at its User default.
        User updateUser = new User();
        updateUser.setTags(user.getTags());
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        getSubscriptions()
                .add(userApi.editUserInfo(CampusApplication.getInstance().getCurrentUser().getUid(), updateUser)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//结果在主线程中处理
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged. The view gets no error callback or
                                // toast.
                                LogUtils.logException("UpdateUserPresenterImpl", e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (isViewAttached()) {
                                    getMvpView().updateSuccess();
                                }
                            }
                        }));
    }
}
