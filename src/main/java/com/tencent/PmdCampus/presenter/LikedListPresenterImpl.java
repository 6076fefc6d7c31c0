/*
 * Loads a page of a user's liked list from LikeApi, retrying on failure, and hands it to the view.
 * Delivery is skipped when the view is a LoadingActivity that is finishing.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.LikedListResponse;
import com.tencent.PmdCampus.view.LikedListView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LikedListPresenterImpl extends BasePresenterImpl<LikedListView> implements LikedListPresenter {
    private LikedListView view;


	public LikedListPresenterImpl(LikedListView view){
		this.view = view;
	}

    @Override
    public void loadLikedList(String userId, int start,int number, int type) {
        LikeApi likeService = CampusApplication.getInstance().getService(LikeApi.class);

        // retryWhen resubscribes according to RetryUtils.RetryWithDelay(5, 1000), so the error
        // handler runs only once that policy passes the error on.
        Subscription subscription = likeService.getLikedList(userId, start, number,type)
				.retryWhen(new RetryUtils.RetryWithDelay(5,1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LikedListResponse>() {
                    @Override
                    public void call(LikedListResponse response) {
                        if (isViewAttached()) {
							// Checked on every result because a LoadingActivity may be closing
							// while the request was in flight. A view that is not a
							// LoadingActivity always gets the result.
							if (view instanceof LoadingActivity){
								if(((LoadingActivity) view).isFinishing()){
									return;
								}
							}

                            view.onGetLikedList(response.getLists(), response.getTotal());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {

							// Only a failure on the first page, where start is 0, can replace the
							// screen with the error page, and later pages just log. A finishing
							// activity returns here before anything is logged.
							if (start == 0) {
								if (view instanceof LoadingActivity){
									if(((LoadingActivity) view).isFinishing()){
										return;
									}
									((LoadingActivity) view).showErrorPage();
								}
							}

							LogUtils.logException("MyLikedPresenterImpl",e);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
