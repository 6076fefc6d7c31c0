package com.tencent.PmdCampus.im;

import com.tencent.TIMCallBack;

/**
 * Forwards the two TIMCallBack callbacks to a Listener. With no listener set, results are dropped.
 */
public class ResultForwarder implements TIMCallBack {

    private Listener listener;

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        public void onSuccess();
        public void onError(int errorCode, String errorMessage);
    }

}
