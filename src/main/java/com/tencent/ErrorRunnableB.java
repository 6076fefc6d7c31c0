/*
 * Defers an error report: when run, it passes the stored code and message to the result callback
 * of a conversation MessageTask.
 */
package com.tencent;

final class ErrorRunnableB implements Runnable{
    private Conversation.MessageTask callback;
    private int code;
    private String message;
    ErrorRunnableB(Conversation.MessageTask callback, int code, String message){
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.resultCallback.onError(this.code, this.message);
    }
}
