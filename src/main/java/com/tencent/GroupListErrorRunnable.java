/*
 * Holds an error code and message and, when executed, reports them to a group ListCallback's
 * onError on the running thread.
 */
package com.tencent;

final class GroupListErrorRunnable implements Runnable{
    private TIMGroupManager.ListCallback callback;
    private int code;
    private String message;
    GroupListErrorRunnable(TIMGroupManager.ListCallback callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
