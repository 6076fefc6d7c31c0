package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeService;
import com.tencent.PmdCampus.api.UGCService;
import com.tencent.PmdCampus.model.UGCBody;

import okhttp3.y;

import rx.a.b.a_2;
import rx.b.b;
import rx.j;

/**
 * Each call reports success through the view given to the constructor and every failure as the
 * same fixed toast. Callbacks run only while a view is attached.
 */
public class HomepageActPresenterImpl extends BasePresenterImpl<HomepageActPresenter.View>  implements HomepageActPresenter{
	private HomepageActPresenter.View mView;

	public HomepageActPresenterImpl(View view) {
		this.mView = view;
	}

	@Override
	public void removeShieldUser(UGCBody ugcBody) {
		// The service is looked up on each call rather than kept in a field.
		UGCService old = CampusApplication.getCampusApplication().getRestfulService(
				UGCService.class);
		j sub = old.removeShieldUser(ugcBody).b(rx.e.a_2.d())
				.a(a_2.a())
				.a(new b<y>() {
					@Override
					public void call(y responseBody) {
						if (isViewAttached()) {
							mView.onRemoveShieldUser();
						}
					}
				}, new b<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		getSubscriptions().a(sub);
	}

	@Override
	public void shieldUser(final UGCBody ugcBody) {
		UGCService old = CampusApplication.getCampusApplication().getRestfulService(
				UGCService.class);
		// Any response counts as success; the body's contents are never read.
		j sub = old.shieldUser(ugcBody).b(rx.e.a_2.d())
				.a(a_2.a())
				.a(new b<y>() {
					@Override
					public void call(y responseBody) {
						if (isViewAttached()) {
							mView.onShieldUser();
						}
					}
				}, new b<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		getSubscriptions().a(sub);
	}

	@Override
	public void unLike(String uid) {
		LikeService old = CampusApplication.getCampusApplication().getRestfulService(
				LikeService.class);
		// unLike goes through LikeService, not UGCService like the shield calls. Failures show the
		// same toast.
		j sub = old.unLike(uid).b(rx.e.a_2.d())
				.a(a_2.a())
				.a(new b<y>() {
					@Override
					public void call(y responseBody) {
						if (isViewAttached()) {
							mView.onUnLike();
						}
					}
				}, new b<Throwable>() {

					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							getMvpView().showToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
						}
					}
				});
		getSubscriptions().a(sub);
	}
}
