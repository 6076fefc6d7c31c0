/*
 * Delivers a stored list to a conversation BaseTask's result callback when run, so the success
 * call happens on whichever thread executes it.
 */
package com.tencent;

import java.util.ArrayList;

final class ArrayListSuccessRunnable implements Runnable{
    private Conversation.BaseTask callback;
    private ArrayList items;
    ArrayListSuccessRunnable(Conversation.BaseTask callback, ArrayList items){
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        this.callback.resultCallback.onSuccess(this.items);
    }
}
