/*
 * Runs the friend screen: it builds an alphabetically indexed friend list from FriendshipCache,
 * fetches the latest friendship notice with a total count, and loads suggested users from UserApi.
 * The constructor subscribes this presenter to the FriendshipEvent singleton and detachView
 * unsubscribes it, so each instance has to be detached before it stops receiving notices.
 * Asynchronous results are checked with isViewAttached before they touch the view, while
 * loadFriends runs synchronously and calls getMvpView directly. update turns selected friendship
 * events into a refresh request on the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMValueCallBack;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.presenter.im.IndexedContact;
import com.tencent.PmdCampus.presenter.im.PinyinComparator;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.view.FriendshipView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendsPresenterImpl extends BasePresenterImpl<FriendshipView> implements FriendsPresenter , Observer {
    /**
     * Registration happens at once, so update can fire before any view is attached, and update
     * guards against that. The context argument is not stored.
     */
    public FriendsPresenterImpl(Context context){
        FriendshipEvent.getInstance().addObserver(this);
    }

    @Override
    public void loadFriends() {
        // Flattens every group into one list with no de-duplication, so a friend listed in two
        // groups appears twice.
        List<SpecialContact> allfriends = new ArrayList<>();
        for (Map.Entry<String, List<SpecialContact>> friendLists : FriendshipCache.getInstance().getFriendsByGroup().entrySet()) {
            allfriends.addAll(friendLists.getValue());
        }

        // A HashSet keeps one header per initial. For example, friends under A, A and B yield
        // headers A and B, giving five entries in total.
        Set<String> sectionLetters = new HashSet<>();
        List<IndexedContact> contacts = new ArrayList<IndexedContact>();
        for (SpecialContact contact: allfriends) {
            // Every cached contact must really be an IndexedContact, or this cast throws
            // ClassCastException.
            IndexedContact one = (IndexedContact) contact;
            sectionLetters.add(Character.toString(one.getSectionLetter()));
            contacts.add(one);
        }
        for (String letter: sectionLetters) {
            contacts.add(new IndexedContact(letter));
        }

        // Headers and friends are sorted together by PinyinComparator, so where each header lands
        // relative to its friends depends entirely on that comparator.
        Collections.sort(contacts, new PinyinComparator());

        getMvpView().showFriends(contacts);
    }

    @Override
    public void loadFriendshipLastMessage(){

        TIMValueCallBack resultCallback = new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((TIMGetFriendFutureListSucc) o);
            }

            @Override
            public void onError(final int code, final String desc) {
                // Failures are only logged, and the view gets no callback.
                LogUtils.logError("MyFriendsPresenterImpl", "onError code" + code + " msg " + desc);
            }

            // total adds d(), f() and e() from response.a(), so 1, 2 and 3 give 6. Only the first
            // item of b() is shown, and nothing reaches the view when b() is empty.
            public void handleSuccess(TIMGetFriendFutureListSucc response) {
                if(isViewAttached()) {
                    long count = response.a().d() + response.a().f();
                    long total= response.a().e() + count;

                    if (!CollectionUtils.isEmpty(response.b())) {
                        TIMFriendFutureItem futureFriendItem = response.b().get(0);
                        getMvpView().onGetFriendshipLastMessage(futureFriendItem,total);
                    }
                }
            }
        };

        // The fetch itself is delegated to ConversationsPresenterImpl.loadFriendshipList, which
        // receives this callback.
        ConversationsPresenterImpl.loadFriendshipList(resultCallback);
    }

    @Override
    public void loadMayKnown() {
        UserApi userService = CampusApplication.getInstance().getService(UserApi.class);
        // The mapping runs on the io scheduler together with the request, and the view is updated
        // on the main thread.
        Subscription subscription = userService.getMayKnowUsers()
                .map(new Func1<BatchQueryUserResponse, List<SpecialContact>>() {
                    @Override
                    public List<SpecialContact> call(BatchQueryUserResponse response) {
                        List<SpecialContact> list = new ArrayList<>();
                        // A null user list yields an empty list rather than null, so only the
                        // error path sends null to the view.
                        if (null != response.getUsers()) {
                            for (User user: response.getUsers()) {
                                SpecialContact sc = new SpecialContact(user);
                                sc.setExtraText("may_known");
                                list.add(sc);
                            }

                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SpecialContact>>() {
                    @Override
                    public void call(List<SpecialContact> list) {
                        if (isViewAttached()) {
                            getMvpView().showMayKnown(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("MyFriendsPresenterImpl", e);
                        if (isViewAttached()) {
                            // Null tells the view the request failed, which keeps it distinct from
                            // an empty suggestion list.
                            getMvpView().showMayKnown(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removes the registration made in the constructor. Without it, the FriendshipEvent
        // singleton keeps this presenter reachable and keeps notifying it.
        FriendshipEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!isViewAttached()) {
            return;
        }

        if (observable instanceof FriendshipEvent) {
            // Anything FriendshipEvent notifies must carry a non-null FriendshipEvent.NotifyCmd.
            // Otherwise this cast or event.type throws.
            FriendshipEvent.NotifyCmd event = (FriendshipEvent.NotifyCmd) data;
            // ADD_REQ, READ_MSG and ADD each trigger one refresh, and every other event type is
            // ignored.
            switch (event.type) {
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
