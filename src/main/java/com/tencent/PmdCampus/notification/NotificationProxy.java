/*
 * Gate in front of a BaseNotification. notifyIfNeeded() shows it only when it is not the shared
 * null instance, the app is not in the foreground and the notification preference is on. The
 * foreground flag starts false and must be set by the owner before notifyIfNeeded() is called. A
 * false result from show() is only logged; subclasses that post later from a callback also return
 * false.
 */
package com.tencent.PmdCampus.notification;

import com.tencent.PmdCampus.comm.pref.NotifyPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;

public class NotificationProxy {
    private BaseNotification notification;
    private boolean inForeground;

    public NotificationProxy(BaseNotification notification) {
        this.notification = notification;
    }

    /**
     * Shows the notification unless the app is in the foreground or notifications are disabled.
     */
    public void notifyIfNeeded() {
        // Identity check against the singleton. The null notification has a null context, so it is
        // filtered out before any context is passed to NotifyPrefs.
        if (notification != NullNotification.getInstance()) {
            if (inForeground) {
                LogUtils.logInfo("NotificationProxy", "doNotify: in foreground. skip");
            } else if (!NotifyPrefs.isNotify(notification.getContext())) {
                LogUtils.logInfo("NotificationProxy", "doNotify: disabled. skip");
            } else {
                if (!notification.show()) {
                    LogUtils.logInfo("NotificationProxy", "Can not show notification!");
                }
            }
        }
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }
}
