/*
 * Checks asynchronously whether one chat peer is a mutual friend. checkFriendship sends a one-id
 * request to the friendship manager with this object as the callback, and the reply arrives in
 * onSuccess or onError. Only TIM_FRIEND_RELATION_TYPE_BOTH counts as friends. The result is stored
 * in notFriend and relationType and passed to the callback, which must be set before the reply
 * arrives. Errors report false without changing notFriend.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.TIMFriendRelationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.tencent.x;
import com.tencent.y;

import java.util.Collections;
import java.util.List;

public class FriendshipChecker implements TIMValueCallBack {
    private TIMFriendshipManager friendshipManager= TIMFriendshipManager.a();
    private FriendshipCallback callback;
    private TIMFriendRelationType relationType;
    /**
     * Starts false, so isNotFriend reports "friend" until a reply has been handled.
     */
    private boolean notFriend = false;
    public void setCallback(FriendshipCallback callback) {
        this.callback = callback;
    }

    public void checkFriendship(String chatId) {
        x idstrs = new x();
        idstrs.a(Collections.singletonList(chatId));
        friendshipManager.a(idstrs, this);
    }

    /**
     * Only the first entry is examined. A null or empty list changes nothing and never calls the
     * callback, so a caller waiting on it gets no answer.
     */
    public void handleFriendStatus(List<y> friends) {
        if(!CollectionUtils.isEmpty(friends)) {
            y friendInfo = friends.get(0);
            LogUtils.logInfo("FriendshipChecker", "friend status=" + friendInfo.b());
            LogUtils.logInfo("FriendshipChecker", "friend status=" + friendInfo.a());
            relationType = friendInfo.a();
            // One-way relations also count as not friends.
            if(friendInfo.a() == TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_BOTH) {
                notFriend = false;
            } else {
                notFriend = true;
            }
            if(callback != null) {
                callback.onCallBack(!notFriend);
            }
        }
    }

    public void setNotFriend(boolean notFriend) {
        this.notFriend = notFriend;
    }

    public boolean isNotFriend() {
        return notFriend;
    }

    @Override
    public void onError(int code, String desc) {
        LogUtils.logError("FriendshipChecker", "error=" + code + ", reason=" + desc);
        if(callback != null) {
            callback.onCallBack(false);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast that assumes the SDK passes a List of y on success.
        handleFriendStatus((List<y>) o);
    }

    public interface FriendshipCallback {
        void onCallBack(boolean isFriend);
    }
}
