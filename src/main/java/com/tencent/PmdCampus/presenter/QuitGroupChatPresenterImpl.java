/*
 * Sends a quit-group request through the IM REST service on the IO scheduler and handles the
 * answer on the main thread, registering the subscription with getSubscriptions(). A successful
 * response calls onQuit on an attached view. An error is passed to Logger.e and no view method is
 * called, so the screen hears nothing on failure.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.IMService;
import com.tencent.igame.tools.log.Logger;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuitGroupChatPresenterImpl extends BasePresenterImpl<QuitGroupChatPresenter.View> implements QuitGroupChatPresenter {

	Context mContext;
	
	public QuitGroupChatPresenterImpl(Context context){
		this.mContext = context;
	}
	
	@Override
	public void quitGroupChat(String groupId) {
		IMService service = CampusApplication.getCampusApplication().getRestfulService(IMService.class);
		getSubscriptions().add(service.quitGroupChat(groupId)
		.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<ResponseBody>() {
			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {
				Logger.e(e);
			}

			@Override
			public void onNext(ResponseBody response) {
				// The response body is not read; any successful reply counts as having quit.
				if(isViewAttached()){
					getMvpView().onQuit();
				}
			}
		}));
	}

}
