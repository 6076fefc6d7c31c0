/*
 * When run, reports success to a MessageTask's result callback, using the message that the task
 * itself holds.
 */
package com.tencent;

final class SuccessRunnable implements Runnable{
    private Conversation.MessageTask callback;
    SuccessRunnable(Conversation.MessageTask callback){
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.resultCallback.onSuccess(this.callback.message);
    }
}
