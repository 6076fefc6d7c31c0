/*
 * Implements the detail contract through the REST service taken from the application object. Each
 * request runs on the IO scheduler, its result is observed on the Android main thread, and its
 * subscription is added to the base presenter's getSubscriptions() collection. Success and failure
 * reach the view only if one is present when the result arrives; otherwise the result is dropped.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.model.QueryPopDetailResponse;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryPopDetailPresenterImpl extends BasePresenterImpl<QueryPopDetailPresenter.View> implements QueryPopDetailPresenter {

	Context mContext;
	
	public QueryPopDetailPresenterImpl(Context context){
		this.mContext = context;
	}
	
	@Override
	public void queryPopoDetial(String popoId) {
		
		// The service is looked up on each call rather than kept in a field.
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		getSubscriptions().add(service.getPopoDetail(popoId)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<QueryPopDetailResponse>() {
			
			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				// The view may have been detached while the request was in flight, so a null view
				// means the error is dropped silently.
				if(getMvpView() != null){
					getMvpView().queryPopDetailError();
				}
			}

			@Override
			public void onNext(QueryPopDetailResponse response) {
				if(getMvpView() != null){
					getMvpView().showPopoDetial(response);
				}
			}
		}));
	}

	@Override
	public void thumbPopo(String popoId, String type) {
		PoPoService service = CampusApplication.getCampusApplication().getRestfulService(PoPoService.class);
		// Only whether the request succeeded matters here; the returned ResponseBody is never
		// read.
		getSubscriptions().add(service.thumbPopo(popoId, type)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<ResponseBody>() {

			@Override
			public void call(ResponseBody response) {
				if(isViewAttached()){
					getMvpView().onThumbSuccess();
				}
			}
		},new Action1<Throwable>() {

			@Override
			public void call(Throwable t) {
				if(isViewAttached()){
					getMvpView().onThumbFaild();
				}
			}
		}
		));
		
	}
}
