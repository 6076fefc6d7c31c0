/*
 * Turns the raw list returned by a friendship request into FriendInfo objects before handing it to
 * the caller, and passes errors through unchanged.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

final class FriendListConvertCallback extends TIMFriendshipManager.ListCallback<List<FriendInfo>> {


    FriendListConvertCallback(TIMFriendshipManager manager, ResultCallback callback){
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        this.resultCallback.onError(code, desc);
    }

    @Override
    public final void onSuccess(List<LogUtil> list) {
        // Builds a new list in the same order, with one FriendInfo per input entry. An empty input
        // still produces an empty list and still calls onSuccess.
        ArrayList friends = new ArrayList();
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            LogUtil item = list.get(i);
            friends.add(new FriendInfo(item));
        }

        this.resultCallback.onSuccess(friends);
    }
}
