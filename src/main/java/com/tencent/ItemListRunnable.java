/*
 * When run, hands the stored list to an ItemListListener's onItems. The notify callback given to
 * the constructor is not kept.
 */
package com.tencent;

import java.util.List;

final class ItemListRunnable implements Runnable{
    private ItemListListener target;
    private List items;
    ItemListRunnable(CoreNotifyCallback notifyCallback, ItemListListener target, List items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void run() {
        this.target.onItems(this.items);
    }
}
