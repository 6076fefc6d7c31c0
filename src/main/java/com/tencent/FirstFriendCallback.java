/*
 * Unwraps a friendship list result into its first entry for the caller, and passes errors through
 * unchanged.
 */
package com.tencent;

import java.util.List;

final class FirstFriendCallback extends TIMFriendshipManager.ListCallback<LogUtil> {
    FirstFriendCallback(TIMFriendshipManager manager, ResultCallback callback) {
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        this.resultCallback.onError(code, desc);
    }

    @Override
    public final void onSuccess(List<LogUtil> list) {
        // Expects a non-empty list. An empty one throws IndexOutOfBoundsException before the
        // result callback is called.
        this.resultCallback.onSuccess(list.get(0));
     }
}
