/*
 * Loads one page of a user's friend list through UserApi and hands the result to FriendListView.
 * The request runs on the RxJava io scheduler and its callbacks run on the Android main thread.
 * The resulting Subscription is added to getSubscriptions(). Each callback reaches the view only
 * while isViewAttached() is true.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.view.FriendListView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FriendListPresenterImpl extends BasePresenterImpl<FriendListView> implements FriendListPresenter {

    @Override
    public void loadFriendList(String uid, int pageNum, int pageSize) {
        // isOwner is "1" only for the first page: pageNum 0 sends "1", while pageNum 2 sends "0".
        String isOwner = (pageNum == 0 ? "1" : "0");
        UserApi api = CampusApplication.getInstance().getService(UserApi.class);
        Subscription subscription = api.getFriendList(uid, pageNum, pageSize, isOwner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendListRespone>() {
                    @Override
                    public void call(FriendListRespone friendListRespone) {
                        if (isViewAttached()) {
                            // A null response is replaced by an empty one, so the success path
                            // never passes null to the view, and a null from the error path means
                            // the request failed.
                            if (null == friendListRespone) {
                                friendListRespone = new FriendListRespone();
                            }

                            getMvpView().onGetFriendList(friendListRespone);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("ImFriendsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().onGetFriendList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
