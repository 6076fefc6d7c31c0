/*
 * Loads four recommendation lists from the user REST service. School mates and interest mates are
 * paged by separate boy and girl offsets; the like rank and new students are paged by one start
 * offset. Each request runs on the IO scheduler, is observed on the main thread, and its
 * subscription is added to getSubscriptions(). Results go to the RecommendtView given to the
 * constructor, but only while isViewAttached() holds, so callbacks depend on the base class's
 * attached state and not on this field alone. On failure every method still calls the view,
 * passing null, and zero offsets for the mate lists.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.view.fragment.RecommendtView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendPresenterImpl extends BasePresenterImpl<RecommendtView> implements RecommentPresenter {

	/**
	 * Set once in the constructor; the callbacks call this reference rather than getMvpView().
	 */
	private RecommendtView mRecommendtView;
	private UserService mUserService;
	public RecommendPresenterImpl(RecommendtView recommendtView) {
		this.mRecommendtView = recommendtView;
		// The service is fetched once here and reused by all four methods.
		mUserService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
	}
	
	@Override
	public void getInterestMate(final int boy_start,final int girl_start,int pageSize) {
		getSubscriptions().add(mUserService.getInterestMate(boy_start, girl_start, pageSize)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RecommendResponse>() {

					@Override
					public void call(RecommendResponse response) {
						if(isViewAttached()){
							mRecommendtView.onGetInterestMate(response,boy_start,girl_start);
						}
					}
				},new Action1<Throwable>() {

					@Override
					public void call(Throwable e) {
						if(isViewAttached()){
							// Failure is reported as a null response with both offsets zero. For
							// example, a failed call with boy_start 20 and girl_start 15 still
							// yields onGetInterestMate(null, 0, 0).
							mRecommendtView.onGetInterestMate(null,0,0);
						}
					}
				}));
	}

	@Override
	public void getLikeRank(int start, int pageSize) {
		getSubscriptions().add(mUserService.getLikeRank(start, pageSize)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RecommendResponse>() {

					@Override
					public void call(RecommendResponse response) {
						if(isViewAttached()){
							// A null response is passed on as a null list instead of being
							// dereferenced.
							if(response != null){
								mRecommendtView.onGetLikeRank(response.getUsers());
							}else{
								mRecommendtView.onGetLikeRank(null);
							}
						}
					}
				},new Action1<Throwable>() {

					@Override
					public void call(Throwable e) {
						if(isViewAttached()){
							// An error reaches the view in the same way as a null response, as
							// onGetLikeRank(null).
							mRecommendtView.onGetLikeRank(null);
						}
					}
				}));
	}

	@Override
	public void getNewStudents(int start, int pageSize) {
		getSubscriptions().add(mUserService.getNewStudents(start, pageSize)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RecommendResponse>() {

					@Override
					public void call(RecommendResponse response) {
						if(isViewAttached()){
							// Same null handling as getLikeRank: only a non-null response has its
							// user list read.
							if(response != null){
								mRecommendtView.onGetNewStudents(response.getUsers());
							}else{
								mRecommendtView.onGetNewStudents(null);
							}
						}
					}
				},new Action1<Throwable>() {

					@Override
					public void call(Throwable e) {
						if(isViewAttached()){
							mRecommendtView.onGetNewStudents(null);
						}
					}
				}));
	}

	@Override
	public void getSchoolMate(final int boy_start,final int girl_start, int pageSize) {
		getSubscriptions().add(mUserService.getSchoolMate(boy_start, girl_start, pageSize)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RecommendResponse>() {

					@Override
					public void call(RecommendResponse response) {
						if(isViewAttached()){
							// Unlike the two ranked lists, the whole response is passed on,
							// together with the offsets used for the request.
							mRecommendtView.onGetSchoolMate(response,boy_start,girl_start);
						}
					}
				},new Action1<Throwable>() {

					@Override
					public void call(Throwable e) {
						if(isViewAttached()){
							mRecommendtView.onGetSchoolMate(null,0,0);
						}
					}
				}));
	}

}
