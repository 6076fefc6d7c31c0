/*
 * Drives a user profile screen: invite-activity state, user details, the user's BB list and sorted
 * posts, and top gift senders. Each is fetched with RxJava on the io scheduler and delivered on
 * the main thread. Loading the signed-in user's own details also refreshes the cached copy in
 * UserPrefs and CampusApplication, which the error path later reads as a fallback. The constructor
 * registers with the FriendshipEventInitializer singleton and detachView removes it, and between
 * the two, update may light the topic badge for incoming messages.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMMessage;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GiftApi;
import com.tencent.PmdCampus.api.InviteApi;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;

import java.util.Observable;
import java.util.Observer;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserInfoPresenter2 extends BasePresenterImpl<UserInfoPresenter.UserInfoView> implements UserInfoPresenter , PostCountListener, Observer {
    /**
     * Held separately from the base class's view. Callbacks call this field after checking
     * isViewAttached.
     */
    private UserInfoView view;
    /**
     * Created once in the constructor, while loadBbList fetches its own UserApi instead.
     */
    private UserApi userService;
    private static final String logTag = UserInfoPresenter2.class.getSimpleName();

    /**
     * Registration happens before any view attaches, and update returns early until one is
     * attached.
     */
    public UserInfoPresenter2( UserInfoPresenter.UserInfoView view) {
        this.view = view;
        userService = CampusApplication.getInstance().getService(UserApi.class);
        FriendshipEventInitializer.getInstance().addObserver(UserInfoPresenter2.this);
    }

    @Override
    public void loadActState() {
        InviteApi inviteApi = CampusApplication.getInstance().getService(InviteApi.class);
        // Keyed by the current user's name, so getCurrentUser() must be non-null here. The view
        // receives null when the request fails.
        getSubscriptions().add(inviteApi.getInviteActivity(CampusApplication
                .getInstance().getCurrentUser().getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteActResponse>() {
                    @Override
                    public void call(InviteActResponse response) {
                        if (isViewAttached()) {
                            view.isActEnd(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(logTag, e);
                        if (isViewAttached()) {
                           view.isActEnd(null);
                        }
                    }
                }));
    }

    @Override
    public void loadUserInfo(final String userId) {
        getSubscriptions().add(userService.getUserDetails(
                userId,
                "1", "0", "0", "0", "0", "0", "0", "0", "0", "1", "1",
                "1", "1", "1", "0", "0"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (isViewAttached()) {
                            User mine = CampusApplication.getInstance().getCurrentUser();
                            // Only a profile whose uid equals the signed-in user's is persisted,
                            // so viewing someone else never overwrites the cache. TextUtils.equals
                            // also treats two null uids as equal.
                            if (TextUtils.equals(mine.getUid(), user.getUid())) {
                                // Persisting before the view callback lets later failures of
                                // loadUserInfo fall back to this copy.
                                UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);
                                CampusApplication.getInstance().setUser(user);
                            }
                            view.onGetUserInfo(user);
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(logTag, e);
                        if (isViewAttached()) {
                            // A 401 ends silently, with no fallback and no view callback.
                            boolean unLogin = false;
                            if (e instanceof HttpException) {
                                if (((HttpException) e).code() == 401) {
                                    unLogin = true;
                                }
                            }
                            if (unLogin) {
                                return;
                            }
                            // Otherwise it falls back to the cached profile, but only when the
                            // requested id is that profile's uid. For example, a failed request
                            // for another user shows nothing, while one for the signed-in user
                            // shows the saved copy.
                            User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                            if (user != null && TextUtils.equals(userId, user.getUid())) {
                                view.onGetUserInfo(user);
                            }
                        }
                    }
                }));

    }

    @Override
    public void loadBbList(String userId, int start, int page) {
        UserApi userService = CampusApplication.getInstance().getService(UserApi.class);
        // 101 is passed as is to getUserBbList, and start and page pass through unchanged. Failure
        // sends null to onGetMyBbList.
        getSubscriptions().add(userService.getUserBbList(userId, 101, start, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse response) {
                        if (isViewAttached()) {
                            view.onGetMyBbList(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(logTag, e);
                        if (isViewAttached()) {
                            view.onGetMyBbList(null);
                        }
                    }
                }));
    }

    @Override
    public void onPostCounts(final String userId, final int type, int start, int number) {
        Subscription subscription = userService.getSortedUserBbs(userId, "desc", type, start, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse response) {
                        if (isViewAttached()) {
                            if (type == 0) {
                                view.updateBB(userId, response.getData(), response.getTotal());
                            } else if (type == 100) {
                                view.updateGift(userId, response.getData(), response.getTotal());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are only logged, and neither section is told.
                        LogUtils.logException(logTag, e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void loadGiftsRank(String userId) {
        GiftApi giftApi = CampusApplication.getInstance().getService(GiftApi.class);
        // Failure sends null to onGetGiftsRank so the view can tell it apart from a loaded
        // ranking.
        getSubscriptions().add(giftApi.getTopSenders(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GiftsRankResponse>() {
                    @Override
                    public void call(GiftsRankResponse response) {
                        if (isViewAttached()) {
                            view.onGetGiftsRank(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(logTag, e);
                        if (isViewAttached()) {
                            view.onGetGiftsRank(null);
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Undoes the constructor's registration. Without it, the singleton keeps holding and
        // notifying this presenter after the screen leaves.
        FriendshipEventInitializer.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!isViewAttached()) {
            return;
        }
        // Null data is ignored, as is any notification whose data is not a TIMMessage.
        if (null == data) {
            return;
        }
        if (observable instanceof FriendshipEventInitializer) {
            if (data instanceof TIMMessage){
                TIMMessage message = (TIMMessage) data;
                // Both conditions must hold: UnreadCounter.isBlocked must be true for message.g(),
                // and MessageInfo must mark the message as isFollowBbs. The badge is only ever
                // turned on here, never off.
                if (UnreadCounter.isBlocked(message.g()) && MessageInfo.fromMessage(message).isFollowBbs()) {
                    view.showTopicBadge(true);
                }
            }
        }
    }


}
