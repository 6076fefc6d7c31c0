/*
 * When executed, passes the stored list to a friendship ListCallback's onSuccess, deferring
 * delivery to whichever thread runs it.
 */
package com.tencent;

import java.util.ArrayList;

final class FriendListRunnable implements Runnable{
    private TIMFriendshipManager.ListCallback callback;
    private ArrayList items;
    FriendListRunnable(TIMFriendshipManager.ListCallback callback, ArrayList items){
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.items);
    }
}
