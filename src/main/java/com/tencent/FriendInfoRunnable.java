/*
 * Delivers a fetched UserProfile to a ProfileCallback's onSuccess at the moment this runnable is
 * executed.
 */
package com.tencent;

final class FriendInfoRunnable implements Runnable{
    private TIMFriendshipManager.ProfileCallback callback;
    private UserProfile info;
    FriendInfoRunnable(TIMFriendshipManager.ProfileCallback callback, UserProfile info){
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.info);
    }
}
