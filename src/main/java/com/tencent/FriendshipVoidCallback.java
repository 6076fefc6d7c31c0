/*
 * Relays a friendship operation's success, which has no payload, or its error code and description
 * to the ImLogoutListener supplied at construction.
 */
package com.tencent;

final class FriendshipVoidCallback extends TIMFriendshipManager.VoidCallback {
    FriendshipVoidCallback(TIMFriendshipManager manager, ImLogoutListener listener) {
        manager.super(listener);
    }

    @Override
    public final void onSuccess() {
        this.listener.onSuccess();
    }

    @Override
    public final void onError(int code, String desc) {
        this.listener.onError(code, desc);
    }
}
