/*
 * When executed, passes the stored list to a ListUpdateListener's update. The notify callback
 * argument is not retained.
 */
package com.tencent;

import java.util.List;

final class ListUpdateRunnable implements Runnable{
    private ListUpdateListener target;
    private List items;
    ListUpdateRunnable(CoreNotifyCallback notifyCallback, ListUpdateListener target, List items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void run() {
        this.target.update(this.items);
    }
}
