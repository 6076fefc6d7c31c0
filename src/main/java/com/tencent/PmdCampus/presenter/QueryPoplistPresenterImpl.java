/*
 * Loads popo lists and sends thumb actions through the REST service. Each is an RxJava request run
 * on the IO scheduler and observed on the main thread, with its subscription added to
 * getSubscriptions(). Hot and newest lists both end in showPops, and a user's list ends in
 * showUserPopo. Any list failure ends in queryPopsError, so the error callback does not say which
 * query failed. Thumbing captures the feed object in its callbacks: success hands back the same
 * PoPoFeed, and failure hands back its id and type.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryPoplistPresenterImpl extends BasePresenterImpl<QueryPopListPresenter.View> implements QueryPopListPresenter {
	private final static String TAG = "QueryPoplistPresenterImpl";
	
	Context mContext;
	
	public QueryPoplistPresenterImpl(Context context){
		this.mContext = context;
	}
	
	@Override
	public void queryHotPopList(String userId, float score, int page,String campusid,int nextpage,int pageSize) {
		
		Logger.d(TAG, "queryHotPopList:"+userId+" "+score+" "+page+" "+campusid);
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		getSubscriptions().add(service.getHotPopList(score,page,campusid,nextpage,pageSize)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<QueryPopListResponse>() {

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				if(getMvpView() != null){
					getMvpView().queryPopsError();
				}
			}

			@Override
			public void onNext(QueryPopListResponse response) {
				if(getMvpView() != null){
					getMvpView().showPops(response);
				}
			}
		}));
	}
	
	@Override
	public void queryAllPopList(String campusId, String direction, String pivotPopoId,int count) {
		// Logs the campus, direction and pivot id so a paging request can be matched to its result
		// in the log.
		Logger.d(TAG, "queryAllPopList:"+campusId+" "+direction+" "+pivotPopoId);
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		getSubscriptions().add(service.getNewPopoList(campusId, direction,pivotPopoId,count)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<QueryPopListResponse>() {

			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				if(getMvpView() != null){
					getMvpView().queryPopsError();
				}
			}

			@Override
			public void onNext(QueryPopListResponse response) {
				if(getMvpView() != null){
					// The size log sits inside the null check, so it runs only while a view is
					// present.
					Logger.d(TAG, "showPops:"+response.getPopos().size());
					getMvpView().showPops(response);
				}
			}
		}));
	}

	
	@Override
	public void queryUserPopList(String uid,int pageSize,int pivot) {
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		// The uid, pageSize and pivot are passed in that order. The result goes to showUserPopo,
		// not showPops, so the view can keep a user's list apart from the shared feeds.
		getSubscriptions().add(service.getUserPopo(uid, pageSize, pivot)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<QueryPopListResponse>() {

			@Override
			public void onCompleted() {
				
			}

			@Override
			public void onError(Throwable e) {
				if(getMvpView() != null){
					getMvpView().queryPopsError();
				}
			}

			@Override
			public void onNext(QueryPopListResponse response) {
				if(getMvpView() != null){
					getMvpView().showUserPopo(response);
				}
			}
		}));
	}

	@Override
	public void thumbPopo(final PoPoFeed poPoFeed, final String type) {
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		// Only the popo id is sent to the server; the whole feed is kept for the success callback.
		getSubscriptions().add(service.thumbPopo(poPoFeed.getPopoid(), type)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<ResponseBody>() {

			@Override
			public void call(ResponseBody response) {
				if(isViewAttached()){
					getMvpView().onThumbSuccess(poPoFeed);
				}
			}
		},new Action1<Throwable>() {

			@Override
			public void call(Throwable e) {
				if(isViewAttached()){
					// Only HTTP errors are turned into a toast. RegexUtil.extractErrCodeMsg is
					// given the exception and a default text, and the String half of the returned
					// pair is what the toast shows.
					if(e instanceof HttpException){
						Pair<Long, String> errInfo = RegexUtil.extractErrCodeMsg(e, "系统繁忙");
						getMvpView().showToast(errInfo.second);
					}
					// This runs for every error type, after the toast for HTTP errors, so the view
					// learns of the failure whether or not a toast was shown.
					getMvpView().onThumbFaild(poPoFeed.getPopoid(), type);
				}
			}
		}
		));
	}

}
