/*
 * Adapts a friendship list callback for the delete-friend request. Each outcome goes first to the
 * caller's ResultCallback and is then reported as a delFriend beacon event. A failure carries a
 * code-and-description parameter, and a success carries no parameters.
 */
package com.tencent;

import com.tencent.statistics.BeaconEvents;
import com.tencent.statistics.BeaconUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DelFriendCallback extends TIMFriendshipManager.ListCallback<List<LogUtil>> {
    DelFriendCallback(TIMFriendshipManager manager, ResultCallback callback) {
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        Map reportParams = new HashMap();
        reportParams.put("param_FailCode", "bindID failed|code: " + code + " desc: " + desc);
        this.resultCallback.onError(code, desc);
        BeaconUtil.onEvent(BeaconEvents.delFriend, false, -1L, -1L, reportParams, false);
     }

    @Override
    public final void onSuccess(List<LogUtil> list) {
        this.resultCallback.onSuccess(list);
        BeaconUtil.onEvent(BeaconEvents.delFriend, true, -1L, -1L, (Map)null, false);
    }
}
