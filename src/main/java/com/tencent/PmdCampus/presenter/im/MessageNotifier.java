/*
 * Handles notification work for incoming IM messages. showMessage takes a MessageInfo through a
 * coupon check, then a notification, then an action. The notification comes from
 * NotificationFactory and goes through NotificationProxy, which receives the current foreground
 * state. The action comes from ActionFactory and is executed. showConversation does only the
 * notification step, for a raw TIMMessage.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.PmdCampus.comm.utils.AppForegroundTracker;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.im.action.ActionFactory;
import com.tencent.PmdCampus.coupon.CouponCheck;
import com.tencent.PmdCampus.notification.BaseNotification;
import com.tencent.PmdCampus.notification.NotificationFactory;
import com.tencent.PmdCampus.notification.NotificationProxy;
import com.tencent.TIMMessage;

/**
 * Show message notifications according to different types.
 */
public class MessageNotifier {
    private final static String TAG = "MessageNotification";
    /**
     * Static, so it is shared by every instance. resetCount, package-private, sets it back to
     * zero.
     */
    private static int notificationCount;
    private final Context context;

    public MessageNotifier(Context context) {
        this.context = context;
    }

    static void resetCount() {
        notificationCount = 0;
    }

    @SuppressWarnings("ConstantConditions")
    public void showMessage(MessageInfo message) {
        LogUtils.logDebug(TAG, message.getMessage().g() + " " + message.getElementId());
        // The coupon is resolved and posted before the notification is shown and the action runs.
        new CouponCheck(message).resolveCoupon().post();

        BaseNotification baseNotification = NotificationFactory.getInstance().create(context, message);
        // The log line dereferences the result, so create must return a non-null notification.
        LogUtils.logDebug(TAG, "BaseNotification class " + baseNotification.getClass().getName());
        NotificationProxy  notificationProxy = new NotificationProxy(baseNotification);
        // The foreground state is read again on each call, so the proxy decides with the app's
        // current state.
        notificationProxy.setInForeground(AppForegroundTracker.getInstance().isForeground());
        notificationProxy.notifyIfNeeded();

        // The action runs after the notification, whether or not the proxy posted one.
        ActionFactory.getInstance().createAction(context, message).execute();
    }

    public void showConversation(TIMMessage message) {
        BaseNotification systemNotification = NotificationFactory.getInstance().createForMessage(context, message);
        LogUtils.logDebug(TAG, "BaseNotification class " + systemNotification.getClass().getName());
        NotificationProxy notificationProxy = new NotificationProxy(systemNotification);
        notificationProxy.setInForeground(AppForegroundTracker.getInstance().isForeground());
        notificationProxy.notifyIfNeeded();
    }
}
