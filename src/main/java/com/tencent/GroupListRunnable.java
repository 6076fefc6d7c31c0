/*
 * When run, delivers the stored list to a group MemberListCallback's onSuccess, deferring the call
 * to the executing thread.
 */
package com.tencent;

import java.util.ArrayList;

final class GroupListRunnable implements Runnable{
    private TIMGroupManager.MemberListCallback callback;
    private ArrayList items;

    GroupListRunnable(TIMGroupManager.MemberListCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.items);
    }
}
