/*
 * Defers a dispatch call: when run, it passes the stored ChatMessage along with its source id,
 * flags and count unchanged to an ItemDispatchListener, on whichever thread executes it.
 */
package com.tencent;

final class ItemDispatchRunnable implements Runnable{
    private ItemDispatchListener target;
    private ChatMessage request;
    private int sourceId;
    private int flags;
    private int count;
    ItemDispatchRunnable(CoreNotifyCallback notifyCallback, ItemDispatchListener target, ChatMessage request, int sourceId, int flags, int count){
        this.target = target;
        this.request = request;
        this.sourceId = sourceId;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final void run() {
        this.target.dispatch(this.request, this.sourceId, this.flags, this.count);
    }
}
