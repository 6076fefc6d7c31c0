/*
 * Registers the user by posting the profile saved in UserPref as remote user info, keyed by the
 * uid from the local user info, through the user REST service. On success, while a view is
 * attached, it reloads that profile, stamps the current time as the registration time, saves it
 * back and then calls registeSuccess. Errors are only logged.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.User;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistePresenterImpl extends BasePresenterImpl<RegistePresenter.View> implements RegistePresenter {

	Context mContext;

	public RegistePresenterImpl(Context context) {
		this.mContext = context;
	}

	@Override
	public void doRegiste() {
		// This is read with mContext, while the uid and the later reload use the application
		// context.
		final User userInfo = UserPref.getRemoteUserInfo(mContext);

		UserService service = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
		String uid = UserPref.getLocalUserInfo(CampusApplication.getCampusApplicationContext()).getUid();
		getSubscriptions().add(service.postUserInfo(uid, userInfo)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Logger.e(e);
					}

					@Override
					public void onNext(Object response) {
						if (isViewAttached()) {
							// Because this sits inside the attached check, the registration time
							// is saved only if a view is attached when the reply arrives. The
							// profile is read again rather than reusing userInfo.
							User user = UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
							// The stamp is System.currentTimeMillis(), in milliseconds since the
							// epoch.
							user.setRegistertime(System.currentTimeMillis());
							UserPref.setRemoteUserInfo(CampusApplication.getCampusApplicationContext(), user);
							getMvpView().registeSuccess();
						}
					}
				}));
	}
}
