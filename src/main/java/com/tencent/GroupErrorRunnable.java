/*
 * Stores an error code and message and, when run, reports them through a group
 * MemberListCallback's onError on the executing thread.
 */
package com.tencent;

final class GroupErrorRunnable implements Runnable {
    private TIMGroupManager.MemberListCallback callback;
    private int code;
    private String message;
    GroupErrorRunnable(TIMGroupManager.MemberListCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
