/*
 * Holds a code and message and, when run, reports them through a ProfileCallback's onError, so the
 * failure is delivered on the thread executing it.
 */
package com.tencent;

final class FriendInfoErrorRunnable implements Runnable{
    private TIMFriendshipManager.ProfileCallback callback;
    private int code;
    private String message;
    FriendInfoErrorRunnable(TIMFriendshipManager.ProfileCallback callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
