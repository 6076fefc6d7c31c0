/*
 * Delivers a UserStatus change to a UserStatusListener when run, then logs that the callback
 * finished.
 */
package com.tencent;

import com.tencent.imsdk.QLog;

final class UserStatusRunnable implements Runnable{
    private UserStatusListener listener;
    private UserStatus status;

    UserStatusRunnable(CoreNotifyCallback notifyCallback, UserStatusListener listener, UserStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final void run() {
        this.listener.onUserStatusChanged(this.status);
        // The log line comes after the listener returns, so it appears only when the listener did
        // not throw.
        QLog.d("IMCoreNotify", 1, "onUserStatusChanged, callback succ");
    }
}
