/*
 * Posts a system notification for a message only while it is marked as in the background and the
 * user's system notification setting is on.
 */
package com.tencent.PmdCampus.im.notification;

import com.tencent.PmdCampus.comm.pref.SystemNotificationPref;
import com.tencent.igame.tools.log.Logger;

public class ImNotification {

    /**
     * Defaults to false, so nothing is shown until setBackground(true) is called.
     */
    private boolean mBackground;
    private NotificationMessage mMessage;

    public ImNotification(NotificationMessage message) {
        this.mMessage = message;
    }

    public boolean isBackground() {
        return mBackground;
    }

    public void setBackground(boolean background) {
        this.mBackground = background;
    }

    public void showNotification() {
        if (mBackground &&
                SystemNotificationPref.getNotify(mMessage.getContext())) {
            if (!mMessage.doNotify()) {
                Logger.w("Can not show notification!");
            }
        }
    }
}
