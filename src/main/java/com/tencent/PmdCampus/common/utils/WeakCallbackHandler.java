/*
 * Forwards each message to a Handler.Callback held only through a weak reference, so pending
 * messages do not keep the callback alive; once it has been collected, messages are dropped.
 */
package com.tencent.PmdCampus.common.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {

    protected WeakReference callbackRef;

    public WeakCallbackHandler(Callback callback){
        callbackRef = new WeakReference(callback);
    }

    public Callback getCallback(){
        return (Callback) callbackRef.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Callback callback = getCallback();
        if (callback != null){
            callback.handleMessage(msg);
        }
    }
}
