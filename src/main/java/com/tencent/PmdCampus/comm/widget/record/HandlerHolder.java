/*
 * Wraps a Handler.Callback in a Handler that keeps only a weak reference to it, so the handler
 * never keeps the callback reachable.
 */
package com.tencent.PmdCampus.comm.widget.record;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerHolder {

    /**
     * 以弱引用持有回调的 Handler
     */
    public static class WeakCallbackHandler<T extends Handler.Callback> extends Handler {

        protected WeakReference<T> callbackRef;

        public WeakCallbackHandler(T callback) {
            super();
            callbackRef = new WeakReference<T>(callback);
        }

        public T getCallback() {
            return callbackRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T callback = getCallback();
            // Once the callback has been collected, messages are dropped without error.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
