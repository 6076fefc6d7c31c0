/*
 * Backs the friends screen from two sources: the in-memory friend map in FriendshipInfo, and
 * remote calls for friendship notices and may-know users. getFriends flattens the map into one
 * list, adds a header entry for each first letter and sorts everything with PinyinComparator
 * before showing it. The presenter also observes FriendshipEvent from construction until
 * detachView, and turns add requests, reads and additions into a refresh request to the view.
 * Remote results reach the view only while isViewAttached() is true.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.FriendProfile;
import com.tencent.PmdCampus.presenter.im.FriendshipInfo;
import com.tencent.PmdCampus.presenter.im.PinyinComparator;
import com.tencent.PmdCampus.presenter.im.SortFriendProfile;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.view.MyFriendsView;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

public class MyFriendsPresenterImpl extends BasePresenterImpl<MyFriendsView> implements MyFriendsPresenter, Observer {

    public MyFriendsPresenterImpl(Context context) {
        FriendshipEvent.getInstance().addObserver(this);
    }

    /**
     * Returns up to limit friends, with no letter headers. The cut is taken in map iteration order
     * before sorting, so with three friends and limit 2, the two kept depend on that order and
     * only those two are sorted. A limit of 0 or less returns an empty list. Every stored profile
     * is cast to SortFriendProfile.
     */
    public static List<SortFriendProfile> getFriends(int limit) {

        List<FriendProfile> friendProfiles = new ArrayList<>();
        Map<String, List<FriendProfile>> map = FriendshipInfo.getInstance().getFriends();
        for(Map.Entry<String, List<FriendProfile>> entry : map.entrySet()) {
            friendProfiles.addAll(entry.getValue());
        }
        List<SortFriendProfile> data = new ArrayList<>();
        for(int i = 0;i < friendProfiles.size() && i < limit;i++) {
            data.add((SortFriendProfile) friendProfiles.get(i));
        }
        Collections.sort(data, new PinyinComparator());
        return data;
    }

    @Override
    public void detachView() {
        // Unregistering after the base detach stops FriendshipEvent from holding this presenter
        // and calling update on it once the view is gone.
        super.detachView();
        FriendshipEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void getFriends() {
        List<FriendProfile> friendProfiles = new ArrayList<>();
        Map<String, List<FriendProfile>> map = FriendshipInfo.getInstance().getFriends();
        for(Map.Entry<String, List<FriendProfile>> entry : map.entrySet()) {
            friendProfiles.addAll(entry.getValue());
        }
        // A set, so each first letter yields exactly one header. Friends starting with Z, Z and L
        // give two headers, Z and L, for five entries in all, which PinyinComparator then orders
        // together with the friends.
        Set<String> letters = new HashSet<>();
        List<SortFriendProfile> data = new ArrayList<>();
        for (FriendProfile _profile : friendProfiles) {
            SortFriendProfile profile = (SortFriendProfile) _profile;
            letters.add(Character.toString(profile.getFirstLetter()));
            data.add(profile);
        }
        for (String l : letters) {
            data.add(new SortFriendProfile(l));
        }
        Collections.sort(data, new PinyinComparator());
        getMvpView().showFriends(data);
    }

    @Override
    public void getFriendshipLastMessage() {
        ConversationsPresenterImpl.loadFriendshipList(new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("onError code" + code + " msg " + desc);
            }

            @Override
            public void onSuccess(TIMGetFriendFutureListSucc timGetFriendFutureListSucc) {
                if (isViewAttached()) {
                    // The three unread counters are summed into a long; for example, 2 pending, 1
                    // decided and 0 recommended give 3.
                    long unread = 0;
                    unread += timGetFriendFutureListSucc.getMeta().getPendencyUnReadCnt();
                    unread += timGetFriendFutureListSucc.getMeta().getDecideUnReadCnt();
                    unread += timGetFriendFutureListSucc.getMeta().getRecommendUnReadCnt();

                    // Only the first item is passed to the view. With no items the view gets no
                    // callback, and errors are only logged.
                    if (!Collects.isEmpty(timGetFriendFutureListSucc.getItems())) {
                        getMvpView().onGetFriendshipLastMessage(timGetFriendFutureListSucc.getItems().get(0), unread);
                    }
                }
            }
        });
    }

    @Override
    public void getMayKnown() {
        CampusApplication campusApplication = CampusApplication.getCampusApplication();
        UserService userService = campusApplication.getRestfulService(UserService.class);
        // The map step runs on the io scheduler and wraps each returned user in a FriendProfile
        // tagged "may_known". A null user list yields an empty list rather than an error.
        Subscription subscription = userService.query_may_know().map(new Func1<BatchQueryUserResponse, List<FriendProfile>>() {
            @Override
            public List<FriendProfile> call(BatchQueryUserResponse response) {
                List<FriendProfile> friendProfiles = new ArrayList<>();
                if (response.getUsers() != null) {
                    for (User user : response.getUsers()) {
                        FriendProfile friendProfile = new FriendProfile(user);
                        friendProfile.setTag("may_known");
                        friendProfiles.add(friendProfile);
                    }
                }
                return friendProfiles;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<FriendProfile>>() {
            @Override
            public void call(List<FriendProfile> friendProfiles) {
                if (isViewAttached()) {
                    getMvpView().showMayKnown(friendProfiles);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e(throwable);
                if (isViewAttached()) {
                    // Failure is reported as null, which is distinct from the empty list that a
                    // successful reply with no users produces.
                    getMvpView().showMayKnown(null);
                }
            }
        });
        getSubscriptions().add(subscription);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (isViewAttached() && observable instanceof FriendshipEvent) {
            // The payload is cast to NotifyCmd without a check, so every FriendshipEvent
            // notification must carry one.
            FriendshipEvent.NotifyCmd notifyCmd = (FriendshipEvent.NotifyCmd) data;
            switch (notifyCmd.type) {
                // These three command types ask the view to refresh its friendship message; all
                // other types are ignored.
                case ADD_REQ:
                case READ_MSG:
                case ADD:
                    getMvpView().updateFriendshipMessage();
                    break;
                default:
                    break;
            }
        }
    }

}
