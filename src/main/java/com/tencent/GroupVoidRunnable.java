/*
 * When executed, signals success with no payload to a group VoidCallback on the running thread.
 */
package com.tencent;

final class GroupVoidRunnable implements Runnable{
    private TIMGroupManager.VoidCallback callback;
    GroupVoidRunnable(TIMGroupManager.VoidCallback callback){
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onSuccess();
    }
}
