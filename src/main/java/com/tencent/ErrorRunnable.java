/*
 * Defers an error report: when run, it passes the stored code and message to the result callback
 * held by a conversation BaseTask.
 */
package com.tencent;

final class ErrorRunnable implements Runnable{
    private Conversation.BaseTask callback;
    private int code;
    private String message;
    ErrorRunnable(Conversation.BaseTask callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.resultCallback.onError(this.code, this.message);
    }
}
