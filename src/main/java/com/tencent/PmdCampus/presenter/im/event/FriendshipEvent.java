package com.tencent.PmdCampus.presenter.im.event;

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * Singleton that turns friendship changes of the IM SDK into Observable notifications. Each
 * notification carries a NotifyCmd with the kind of change and the identifiers it concerns.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {
    private static volatile FriendshipEvent instance;

    public enum NotifyType {
        REFRESH, ADD, DEL, ADD_REQ, READ_MSG, PROFILE_UPDATE, GROUP_UPDATE
    }

    public static class NotifyCmd {
        public final NotifyType type;
        public final List<String> identifiers;

        NotifyCmd(NotifyType type, List<String> identifiers) {
            this.type = type;
            this.identifiers = identifiers;
        }
    }

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    /** Starts listening to the friendship changes of the SDK. */
    public void register() {
        TIMManager.getInstance().setFriendshipProxyListener(this);
    }

    private void notify(NotifyType type, List<String> identifiers) {
        setChanged();
        notifyObservers(new NotifyCmd(type, identifiers));
    }

    /** Tells observers that the friend requests changed, e.g. one was handled. */
    public void notifyFriendshipChanged() {
        notify(NotifyType.READ_MSG, Collections.<String>emptyList());
    }

    /** Tells observers that the friend requests have been read. */
    public void OnFriendshipMessageRead() {
        notify(NotifyType.READ_MSG, Collections.<String>emptyList());
    }

    @Override
    public void OnAddFriends(List<TIMUserProfile> users) {
        List<String> ids = new ArrayList<>();
        for (TIMUserProfile user : users) ids.add(user.getIdentifier());
        notify(NotifyType.ADD, ids);
    }

    @Override
    public void OnDelFriends(List<String> identifiers) {
        notify(NotifyType.DEL, identifiers);
    }

    @Override
    public void OnAddFriendReqs(List<TIMFriendFutureItem> reqs) {
        List<String> ids = new ArrayList<>();
        for (TIMFriendFutureItem req : reqs) ids.add(req.getIdentifier());
        notify(NotifyType.ADD_REQ, ids);
    }
}
