/*
 * Wraps a pending friend-request entry from the IM SDK. It exposes the nickname, user id,
 * add-source and request type, and loads the full User through the friendship manager. EMPTY has
 * no entry, so its getters return "" or "AddSource_Type_0" and its request type is null.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMFutureFriendType;
import com.tencent.TIMFriendFutureItem;

import rx.Observable;

public class FriendRequestItem {
    public static final FriendRequestItem EMPTY = new FriendRequestItem();
    private TIMFutureFriendType futureFriendType;
    TIMFriendFutureItem friendInfo;

    private FriendRequestItem(){}

    /**
     * friendInfo must not be null; the request type is read from it right away, so a null entry
     * throws here.
     */
    public FriendRequestItem(TIMFriendFutureItem friendInfo) {
        this.friendInfo = friendInfo;
        this.futureFriendType = this.friendInfo.a();
    }

    public TIMFutureFriendType getFutureFriendType() {
        return futureFriendType;
    }

    public void setFutureFriendType(TIMFutureFriendType futureFriendType) {
        this.futureFriendType = futureFriendType;
    }

    public String getNickname() {
        return friendInfo != null ? friendInfo.f() : "";
    }

    public String getUserId() {
        return friendInfo != null ? friendInfo.b() : "";
    }

    /**
     * On EMPTY this asks the friendship manager for the user with id "".
     */
    public Observable<User> loadUser() {
        return CampusApplication.getInstance().getFriendshipManager().getUser(getUserId());
    }

    public String getAddSourceType() {
        return friendInfo != null ? friendInfo.e() : "AddSource_Type_0";
    }
}
