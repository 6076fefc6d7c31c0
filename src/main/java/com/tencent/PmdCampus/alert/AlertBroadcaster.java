/*
 * Wraps one IM message as a pending alert. The constructor parses the message into a MessageInfo,
 * and send() sorts it into a kind, fills an extras bundle, checks a preference gate and posts a
 * local broadcast whose action string names that kind. Only a system gift or a received gift
 * produces an action. Any other message leaves the action null, so send() returns false without
 * broadcasting.
 */
package com.tencent.PmdCampus.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;

/**
 * Turns a gift message into a local broadcast that shows an alert.
 */
public class AlertBroadcaster {
    /**
     * Stays null unless prepare() matched a gift kind; send() treats null or empty as nothing to
     * send.
     */
    private String action;
    private final MessageInfo message;
    private Bundle extras = new Bundle();
    private final Context context;

    /**
     * Set only by prepare() from a preference, so it is false until a gift kind has been matched.
     */
    private boolean shouldSend;

    public AlertBroadcaster(Context context, TIMMessage message) {
        this.context = context;
        this.message = MessageInfo.fromMessage(message);
    }

    /**
     * The system-gift test runs first, so a message that passes both tests is handled as a system
     * gift. Calling this again writes the same keys into the same bundle, so repeated send() calls
     * do not pile up extras.
     */
    private void prepare() {
        MessageInfo m = message;
        if (m.isSystemGiveGift()) {
            action = "BROADCAST_ACTION_SYSTEM_GIVE_GIFT";
            // The system-gift alert goes out only while the first-login gift guide has not been
            // shown yet.
            shouldSend = !GuidePref.isFirstLoginGiftGuideShown(context);
            extras.putInt("com.tencent.PmdCampus.alert_message_flowers_num", m.getIntField("num", 1));
            extras.putString("com.tencent.PmdCampus.alert_message_flowers_time", m.getStringField("expire_date"));
        } else if (m.isReceiveGift()) {
            action = "BROADCAST_ACTION_RECEIVE_GIFT";
            // Received-gift alerts are sent only when this dialog preference is on.
            shouldSend = BarragePref.isGiftReceiveDialogAlert(context);
            extras.putInt("com.tencent.PmdCampus.alert_message_flowers_num", m.getIntField("num", 1));
            extras.putString("com.tencent.PmdCampus.alert_message_sender", m.getStringField("sender"));
            extras.putInt("com.tencent.PmdCampus.alert_message_gcid", m.getIntField("gcid", 0));
            extras.putString("com.tencent.PmdCampus.alert_message_text", m.getStringField("text"));
        }
    }

    /**
     * 发送提醒消息
     */
    public boolean send(Bundle args) {
        // The message is sorted again on every call; true means a broadcast actually went out.
        prepare();
        if (TextUtils.isEmpty(action)) {
            LogUtils.logInfo("AlertMessage", "action is empty");
            return false;
        } else {
            if (!shouldSend) {
                LogUtils.logInfo("AlertMessage", "skip this alert");
                return false;
            }
            final Intent intent = new Intent(action);
            intent.putExtras(extras);
            // The caller's bundle is added after the built extras, so any of its keys with the
            // same name replace the alert's values.
            if(args != null) intent.putExtras(args);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return true;
        }
    }
}
