/*
 * Defers a failure report: when executed, it calls a group VoidCallback's onError with the stored
 * code and message.
 */
package com.tencent;

final class GroupErrorRunnableB implements Runnable{
    private TIMGroupManager.VoidCallback callback;
    private int code;
    private String message;
    GroupErrorRunnableB(TIMGroupManager.VoidCallback callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
