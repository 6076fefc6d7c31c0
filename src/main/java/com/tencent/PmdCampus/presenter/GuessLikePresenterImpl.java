/*
 * Runs the two guess-like network calls through GuessLikeService, which the constructor fetches
 * from the application object. Each call subscribes on the io scheduler, delivers on the Android
 * main thread, and is added to the base presenter's subscription list. Results go to the view
 * passed to the constructor, and only while isViewAttached() is true. On failure that view
 * receives null, and getMvpView() shows a toast with a message taken from the error.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessLikeService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.User;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;

public class GuessLikePresenterImpl extends BasePresenterImpl<GuessLikePresenter.View> implements GuessLikePresenter {

	private GuessLikeService mGuessLikeService;
	/**
	 * Result callbacks use this constructor reference, while toasts go through getMvpView() from
	 * the base class.
	 */
	private View mGuessLikeView;

	public GuessLikePresenterImpl(View mGuessLikeView) {
		this.mGuessLikeView = mGuessLikeView;
		mGuessLikeService = CampusApplication.getCampusApplication().getRestfulService(GuessLikeService.class);
	}

	@Override
	public void getGuessUsers() {
		Subscription sub = mGuessLikeService.getGuessLikeUsers()
				.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        		.subscribe(new Subscriber<GuessLikeResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						if(isViewAttached()){
							// A null response tells the view the fetch failed, so onGetGuessUser
							// must accept null.
							mGuessLikeView.onGetGuessUser(null);

							// RegexUtil pulls the message from the throwable, using this fixed
							// string as the fallback; the raw Pair's second is cast to String.
							Pair err = RegexUtil.extractErrCodeMsg(throwable,
									"\u7cfb\u7edf\u7e41\u5fd9");
							getMvpView().showToast((String) err.second);
						}
					}

					@Override
					public void onNext(GuessLikeResponse guessLikeResponse) {
						if(isViewAttached()){
							mGuessLikeView.onGetGuessUser(guessLikeResponse);
						}
					}
				});
		getSubscriptions().add(sub);
	}

	@Override
	public void guess(String uid) {
		// The request body is a new User whose only field set here is the uid.
		User user = new User();
		user.setUid(uid);
		Subscription sub = mGuessLikeService.guessUser(user)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GuessResultResponse>() {
					@Override
					public void call(GuessResultResponse guessResultResponse) {
						if(isViewAttached()){
							mGuessLikeView.onGuessResult(guessResultResponse);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if(isViewAttached()){
							// As in getGuessUsers, null signals failure before the toast is shown.
							mGuessLikeView.onGuessResult(null);

							Pair err = RegexUtil.extractErrCodeMsg(throwable,
									"\u7cfb\u7edf\u7e41\u5fd9");
							getMvpView().showToast((String) err.second);
						}
					}
				});
		getSubscriptions().add(sub);
	}
}
