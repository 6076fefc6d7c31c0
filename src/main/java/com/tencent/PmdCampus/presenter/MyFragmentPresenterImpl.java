/*
 * Loads the data behind a user's profile page: the user record, a barrage list, a gifts rank,
 * whether an activity has ended, and paged BB or gift lists. Each method builds an RxJava request
 * from a Retrofit service, runs it on the io scheduler and delivers the result on the Android main
 * thread. Each subscription is added to the shared set from getSubscriptions(). Results go to the
 * view passed to the constructor, but only while isViewAttached() is true, so callbacks that
 * arrive after the view is detached are dropped.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftsService;
import com.tencent.PmdCampus.api.InvitesService;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.User;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;
import rx.Subscription;

public class MyFragmentPresenterImpl extends BasePresenterImpl<MyFragmentPresenter.MyView> implements CanQueryUserBB,
        MyFragmentPresenter {
    /**
     * Created once in the constructor and shared by getHomepageUserInfo and queryUserBB; the other
     * methods fetch their own service instance on each call.
     */
    private UserService mUserService;
    private MyView mMyView;

    public MyFragmentPresenterImpl(MyView view) {
        this.mMyView = view;

        mUserService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
    }

    @Override
    public void getHomepageUserInfo(final String uid) {
        getSubscriptions().add(mUserService.getUserInfo(uid, "1", "0", "0", "0", "0", "0", "0", "0", "0",
                "1", "1", "1", "1", "1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (isViewAttached()) {
                            // When the fetched record is the signed-in user's own, it is cached in
                            // UserPref and re-applied to the application before the view sees it,
                            // so the cache used as a fallback below holds the latest copy. Other
                            // users' records are shown but not cached here.
                            if (TextUtils.equals(CampusApplication.getCampusApplication().getCurrentUser().getUid(), user.getUid())) {
                                UserPref.setRemoteUserInfo(CampusApplication.getCampusApplicationContext(), user);
                                CampusApplication.getCampusApplication().initUser(user);
                            }
                            mMyView.onGetUserInfo(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            if (throwable instanceof HttpException) {
                                HttpException e = (HttpException) throwable;
                                // An HTTP 401 ends the handler with no view callback and no
                                // fallback to cached data.
                                if (e.code() == 401) {
                                    return;
                                }
                            }
                            // For any other failure, the cached record is shown only if it belongs
                            // to the requested uid. A failed request for uid "42" with a cached
                            // user "42" shows the cache, while a cached user "7" leaves the view
                            // without a callback.
                            User user = UserPref.getRemoteUserInfo(CampusApplication.getCampusApplicationContext());
                            if (user != null && TextUtils.equals(uid, user.getUid())) {
                                mMyView.onGetUserInfo(user);
                            }
                        }
                    }
                }));
    }

    @Override
    public void getMyBarrage(String uid, int offset, int limit) {
        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        getSubscriptions().add(userService.getBBList(uid, 101, offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse bbResponse) {
                        if (isViewAttached()) {
                            mMyView.onGetMyBbList(bbResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Failure is reported as a null response, so onGetMyBbList must treat
                            // null as an error rather than as an empty list.
                            mMyView.onGetMyBbList(null);
                        }
                    }
                }));
    }

    @Override
    public void getMyGiftsRank(String uid) {
        GiftsService giftsService = CampusApplication.getCampusApplication().getRestfulService(GiftsService.class);
        getSubscriptions().add(giftsService.getGiftsRank(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsRankResponse>() {
                    @Override
                    public void call(GiftsRankResponse giftsRankResponse) {
                        if (isViewAttached()) {
                            mMyView.onGetGiftsRank(giftsRankResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Follows the barrage-list convention: null signals that the rank
                            // could not be loaded.
                            mMyView.onGetGiftsRank(null);
                        }
                    }
                }));
    }

    @Override
    public void isActEnd() {
        InvitesService service = CampusApplication.getCampusApplication().getRestfulService(InvitesService.class);
        getSubscriptions().add(service.isActEnd().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (isViewAttached()) {
                            mMyView.isActEnd(inviteResponse.isAct_end());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // A failed check is reported as ended (true), so the view behaves as
                            // if the activity is over whenever the request fails.
                            mMyView.isActEnd(true);
                        }
                    }
                }));
    }

    @Override
    public void queryUserBB(final String uid, final int subtype, int page, int pagesize) {
        // Requests results in "desc" order. uid and subtype are final so that the callback can
        // hand the uid back to the view and choose the target by subtype.
        Subscription subscription = mUserService.getBBList(uid, "desc", subtype, page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse response) {
                        if (isViewAttached()) {
                            // Only subtypes 0 and 100 reach the view; a response for any other
                            // subtype is dropped silently.
                            if (subtype == 0) { // bb
                                mMyView.updateBB(uid, response.getData(), response.getTotal());
                            } else if (subtype == 100) { // 礼物
                                mMyView.updateGift(uid, response.getData(), response.getTotal());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the view gets no callback for a failed page.
                        Logger.e(throwable);
                    }
                });
        getSubscriptions().add(subscription);
    }
}
