/*
 * Presenter that sends user requests through LikeApi and UserApi on the io scheduler and reports
 * results on the main thread to a UserView while one is attached. likeUser and queryUsers fulfil
 * UserPresenter. onPostCounts, from PostCountListener, fetches one user's BB or gift entries
 * sorted "desc" and routes them to the view by type. Each Subscription is added to
 * getSubscriptions() from the base class.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.User;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserPresenterImpl extends BasePresenterImpl<UserPresenter.UserView>
		implements UserPresenter, PostCountListener {

	Context context;

	public UserPresenterImpl(Context context) {
		this.context = context;
	}

	@Override
	public void likeUser(final String uid) {
		// An empty or null uid is reported through likeError at once, and no request is made.
		if (TextUtils.isEmpty(uid)) {
			getMvpView().likeError(uid);
		} else {
			User user = new User();
			user.setUid(uid);
			LikeApi service = CampusApplication.getInstance().getService(LikeApi.class);
			// retryWhen sits before subscribeOn, so a failed like request passes through
			// RetryUtils.RetryWithDelay before anything reaches onError.
			Subscription subscription = service.likeUser(user).retryWhen(new RetryUtils.RetryWithDelay(2,
					1000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
					Subscriber<LikeResponse>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					if (isViewAttached()) {
						getMvpView().likeError(uid);
					}
				}

				@Override
				public void onNext(LikeResponse likeResponse) {
					if (isViewAttached()) {
						// The like status passed to the view is the value returned by the server
						// in LikeResponse.
						getMvpView().likeEachSuccess(uid, likeResponse.getLike());
					}
				}
			});
			getSubscriptions().add(subscription);
		}
	}

	@Override
	public void onPostCounts(final String uid, final int type, int page, int limit) {
		CampusApplication instance = CampusApplication.getInstance();
		UserApi service = instance.getService(UserApi.class);
		Subscription subscription =
				service.getSortedUserBbs(uid, "desc", type, page, limit).subscribeOn(Schedulers
						.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BBResponse>() {
					@Override
					public void call(BBResponse responses) {
						if (isViewAttached()) {
							if (responses.getData() != null) {
								// Type 0 goes to updateBB and type 100 to updateGift. Any other
								// type, or null data, produces no callback.
								if (type == 0) {
									getMvpView().updateBB(uid, responses.getData(),
											responses.getTotal());
								} else if (type == 100) {
									getMvpView().updateGift(uid, responses.getData(),
											responses.getTotal());
								}
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Errors are only logged, and the view is not told.
						LogUtils.logException("BatchQueryUserPresenter", throwable);
					}
				});
		getSubscriptions().add(subscription);
	}

	@Override
	public void queryUsers(List<String> ids) {
		CampusApplication instance = CampusApplication.getInstance();
		UserApi service = instance.getService(UserApi.class);
		Subscription subscription =
				service.getUsersByIdsWithDetails(ids, 0, 1, 1, 1, 1, 1)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BatchQueryUserResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							// ErrorParser supplies the code and message, with the fallback text
							// used when none can be parsed. Both are passed to queryUserFailed.
							Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "服务器内部错误");
							getMvpView().queryUserFailed(errorPair.first, errorPair.second);
						}
					}

					@Override
					public void onNext(BatchQueryUserResponse responses) {
						if (isViewAttached()) {
							// A null user list produces neither showUsers nor queryUserFailed, so
							// the view hears nothing for that response.
							if (responses.getUsers() != null) {
								getMvpView().showUsers(responses.getUsers());
							}
						}
					}
				});
		getSubscriptions().add(subscription);
	}
}
