/*
 * Sends shield, remove-shield and unlike requests, looking up the service on each call: UGCService
 * for the shield calls and LikeService for unlike. Every request subscribes on the io scheduler,
 * reports on the Android main thread, and is added to the base presenter's subscription list. The
 * response body is ignored, so success only fires the matching view callback. A failure shows a
 * fixed toast through getMvpView(), and both paths act only while isViewAttached() is true.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeService;
import com.tencent.PmdCampus.api.UGCService;
import com.tencent.PmdCampus.model.UGCBody;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class HomepageActPresenterImpl extends BasePresenterImpl<HomepageActPresenter.View>  implements HomepageActPresenter{
	/**
	 * Success callbacks go to this constructor reference; error toasts use getMvpView() instead.
	 */
	private HomepageActPresenter.View mView;

	public HomepageActPresenterImpl(View view) {
		this.mView = view;
	}

	@Override
	public void removeShieldUser(UGCBody ugcBody) {
		// The service is fetched from the application object on each call rather than kept in a
		// field.
		UGCService old = CampusApplication.getCampusApplication().getRestfulService(
				UGCService.class);
		Subscription sub = old.removeShieldUser(ugcBody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (isViewAttached()) {
							mView.onRemoveShieldUser();
						}
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							// The view gets no callback on failure, so it learns of the error only
							// through this toast.
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		getSubscriptions().add(sub);
	}

	@Override
	public void shieldUser(final UGCBody ugcBody) {
		UGCService old = CampusApplication.getCampusApplication().getRestfulService(
				UGCService.class);
		// Shielding sends the same UGCBody shape as removeShieldUser and differs only in the
		// service method called.
		Subscription sub = old.shieldUser(ugcBody).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (isViewAttached()) {
							mView.onShieldUser();
						}
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		getSubscriptions().add(sub);
	}

	@Override
	public void unLike(String uid) {
		LikeService old = CampusApplication.getCampusApplication().getRestfulService(
				LikeService.class);
		// The uid goes straight to LikeService, unlike the shield calls, which send a UGCBody.
		Subscription sub = old.unLike(uid).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (isViewAttached()) {
							mView.onUnLike();
						}
					}
				}, new Action1<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		// The subscription is registered like the others so the base presenter holds every pending
		// request.
		getSubscriptions().add(sub);
	}
}
