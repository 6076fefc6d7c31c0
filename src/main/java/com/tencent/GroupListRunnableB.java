/*
 * When executed, hands the stored list to a group ListCallback's onSuccess on whichever thread
 * runs it.
 */
package com.tencent;

import java.util.ArrayList;

final class GroupListRunnableB implements Runnable{
    private TIMGroupManager.ListCallback callback;
    private ArrayList items;
    GroupListRunnableB(TIMGroupManager.ListCallback callback, ArrayList items){
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.items);
    }
}
