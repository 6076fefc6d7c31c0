/*
 * When run, calls flush on the given ListUpdateListener. The notify callback passed to the
 * constructor is not kept.
 */
package com.tencent;

final class FlushRunnable implements Runnable{
    private ListUpdateListener target;

    FlushRunnable(CoreNotifyCallback notifyCallback, ListUpdateListener target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.flush();
    }
}
