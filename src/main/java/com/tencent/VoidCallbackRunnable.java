/*
 * When executed, signals success with no payload to a friendship VoidCallback on the thread
 * running it.
 */
package com.tencent;

final class VoidCallbackRunnable implements Runnable{
    private TIMFriendshipManager.VoidCallback callback;
    VoidCallbackRunnable(TIMFriendshipManager.VoidCallback callback){
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onSuccess();
    }
}
