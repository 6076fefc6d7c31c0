/*
 * Sends student-authentication requests and a paged classmate query through the REST UserService,
 * and reports each result to the attached view. Each call builds an Rx chain that runs the request
 * on the io scheduler and delivers callbacks on the Android main thread. It then adds its
 * Subscription to the base presenter's list. Every callback checks getMvpView() for null, so
 * results that arrive after the view is detached are dropped. Only the invite path blocks
 * overlapping calls, using the isinvateUserAuthing flag.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.HelpAuthResponse;
import com.tencent.PmdCampus.model.User;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

public class StudentAuthPresenterImpl extends BasePresenterImpl<StudentAuthPresenter.View> implements StudentAuthPresenter {

	private Context context;
	private UserService service;
	/**
	 * Set to true before the invite request subscribes and reset in its onCompleted or onError, so
	 * it is true while an invite is pending.
	 */
	private boolean isinvateUserAuthing = false;

	public StudentAuthPresenterImpl(Context context) {
		this.context = context;
		service = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
	}

	@Override
	public void helpAuth(final String uid) {
		User user = new User();
		user.setUid(uid);
		Subscription subscription = service.helpAuth(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HelpAuthResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (getMvpView() != null) {
					// RegexUtil turns the error into a code/message pair, and the fixed text is
					// passed as its second argument; uid is echoed back so the view can tell which
					// user failed.
					Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(e, "认证失败");
					getMvpView().onAuthFailed(pair.first, pair.second, uid);
				}
			}

			@Override
			public void onNext(HelpAuthResponse helpAuthResponse) {
				if (getMvpView() != null) {
					getMvpView().onAuthSuccess(uid);
				}
			}
		});
		getSubscriptions().add(subscription);
	}

	@Override
	public void invateUserAuth(final String uid) {
		// A second call while one is pending returns without a request or any view callback.
		if (isinvateUserAuthing) {
			//防重复处理
			return;
		}
		isinvateUserAuthing = true;
		User user = new User();
		user.setUid(uid);
		Subscription subscription = service.invateUserAuth(user)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
					@Override
					public void onCompleted() {
						// The flag is reset in both terminal callbacks; if neither ran, every
						// later invite would be ignored.
						isinvateUserAuthing = false;
					}

					@Override
					public void onError(Throwable e) {
						isinvateUserAuthing = false;
						if (getMvpView() != null) {
							Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(e, "认证失败");
							getMvpView().onAuthFailed(pair.first, pair.second, uid);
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

	@Override
	public void listAuthableClassMates(final int start, int pageSize) {
		Subscription subscription =
				service.listAuthableClassMates(start, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BatchQueryUserResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (getMvpView() != null) {
							// start != 0 marks a load-more, so the view can tell it from a failed
							// first-page load.
							getMvpView().onLoadUsersFailed(start != 0);
						}
					}

					@Override
					public void onNext(BatchQueryUserResponse response) {
						if (getMvpView() != null) {
							// start == 0 tells the view this is the first page; for example, start
							// 20 passes false.
							getMvpView().onLoadUsersSuccess(response, start == 0);
						}
					}
				});
		getSubscriptions().add(subscription);
	}
}
