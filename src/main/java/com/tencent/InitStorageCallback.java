/*
 * Completes storage initialisation. On success it logs, marks SdkContext storage as ready and
 * notifies the listener. On failure it logs the code and description and notifies the listener,
 * and a null listener is skipped.
 */
package com.tencent;

import com.tencent.imsdk.QLog;

final class InitStorageCallback extends ListenerWrapper {
    InitStorageCallback(ImManager manager, ImLogoutListener listener) {
        super(listener);
    }

    @Override
    public final void onSuccess() {
        QLog.e("imsdk.TIMManager", 1, "initStorage succ");
        // The ready flag is set before the listener runs, so code in onSuccess already sees
        // storage as ready.
        SdkContext.getInstance().setStorageReady(true);
        if (this.listener != null) {
            this.listener.onSuccess();
        }

    }

    @Override
    public final void onError(int code, String desc) {
        QLog.e("imsdk.TIMManager", 1, "initStorage failed|code: " + code + " desc: " + desc);
        if (this.listener != null) {
            this.listener.onError(code, desc);
        }

    }
}
