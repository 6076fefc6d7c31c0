/*
 * Carries an error code and message to a friendship VoidCallback's onError, deferring the failure
 * report until some thread runs this runnable.
 */
package com.tencent;

final class ErrorFriendshipRunnable implements Runnable{
    private TIMFriendshipManager.VoidCallback callback;
    private int code;
    private String message;
    ErrorFriendshipRunnable(TIMFriendshipManager.VoidCallback callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
