/*
 * Fetches one page of a user's friends from the REST user service on an IO thread and delivers it
 * to the attached view on the Android main thread. On success the view always gets a non-null
 * response; on failure the error is logged and the view gets null. Each subscription is added to
 * the base presenter's subscription set.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.view.HisFriendsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class ImFriendsPresenterImpl extends BasePresenterImpl<HisFriendsView> implements ImFriendsPresenter {
    @Override
    public void getFriendList(String userId, int gender, int pageIndex) {
        // jobAuth is "1" only when gender is 0; any other gender value sends "0".
        String jobAuth = "0";
        if (gender == 0) {
            jobAuth = "1";
        }

        Subscription j = CampusApplication.getCampusApplication()
                .getRestfulService(UserService.class)
                .getImFriends(userId, gender, pageIndex, jobAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FriendListRespone>() {
                    @Override
                    public void call(FriendListRespone friendListRespone) {
                        if (!isViewAttached()) return;

                        // A null response is swapped for an empty one, so a null reaching the view
                        // signals only an error.
                        if (friendListRespone == null) {
                            friendListRespone = new FriendListRespone();
                        }
                        getMvpView().onGetFriendList(friendListRespone);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e(e);
                        if (!isViewAttached()) return;
                        getMvpView().onGetFriendList(null);
                    }
                });
        getSubscriptions().add(j);
    }
}
