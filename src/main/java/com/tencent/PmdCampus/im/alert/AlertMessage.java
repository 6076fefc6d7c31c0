/*
 * Turns a received custom IM message into a local broadcast that asks the app to show a gift
 * alert. process first calls update, which picks the action, whether to alert and the default
 * extras from the message type and user preferences, then sends an Intent through
 * LocalBroadcastManager. Without a gift message update changes nothing, so values from setAction
 * and setShouldAlert stand.
 */
package com.tencent.PmdCampus.im.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.presenter.im.CustomMessage;
import com.tencent.TIMMessage;

/**
 * 收到消息时的提示，通过本地广播发出
 */
public class AlertMessage {

    /**
     * Extra keys that update fills and that receivers of the broadcast read.
     */
    public static final String ALERT_MESSAGE_GCID = "com.tencent.PmdCampus.alert_message_gcid";
    public static final String ALERT_MESSAGE_TEXT = "com.tencent.PmdCampus.alert_message_text";
    public static final String ALERT_MESSAGE_FLOWERS_TIME = "com.tencent.PmdCampus.alert_message_flowers_time";
    public static final String ALERT_MESSAGE_FLOWERS_NUM = "com.tencent.PmdCampus.alert_message_flowers_num";
    public static final String ALERT_MESSAGE_SENDER = "com.tencent.PmdCampus.alert_message_sender";
    private CustomMessage mMessage;
    private String mAction;
    private boolean mShouldAlert;
    private Context mContext;
    /**
     * Because process calls update each time, a repeated call rewrites the same keys rather than
     * adding new ones.
     */
    private Bundle mDefault = new Bundle();

    AlertMessage(Context context, CustomMessage message) {
        this.mContext = context;
        this.mMessage = message;
    }

    public AlertMessage(Context context) {
        this.mContext = context;
    }

    public AlertMessage(Context context, TIMMessage message) {
        this.mContext = context;
        this.mMessage = CustomMessage.newInstance(message);
    }

    private void update() {
        CustomMessage message = mMessage;
        if (message != null) {
            if (message.isSystemGiveGift()) {
                mAction = "BROADCAST_ACTION_SYSTEM_GIVE_GIFT";
                // The system gift alert fires only while the first-login gift guide has not yet
                // been shown.
                mShouldAlert = !GuidePref.isFirstLoginGiftGuideShown(mContext);
                mDefault.putInt(ALERT_MESSAGE_FLOWERS_NUM,
                        message.getDataAsInt("num", 1));
                mDefault.putString(ALERT_MESSAGE_FLOWERS_TIME,
                        message.getDataAsString("expire_date"));
            } else if (message.isReceiveGift()) {
                mAction = "BROADCAST_ACTION_RECEIVE_GIFT";
                // For received gifts the user's dialog preference alone decides.
                mShouldAlert = BarragePref.isGiftReceiveDialogAlert(mContext);
                mDefault.putInt(ALERT_MESSAGE_FLOWERS_NUM,
                        message.getDataAsInt("num", 1));
                mDefault.putString(ALERT_MESSAGE_SENDER,
                        message.getDataAsString("sender"));
                mDefault.putInt(ALERT_MESSAGE_GCID,
                        message.getDataAsInt("gcid", 0));
                mDefault.putString(ALERT_MESSAGE_TEXT,
                        message.getDataAsString("text"));
            }
        }
    }

    public String getAction() {
        return mAction;
    }

    public boolean isShouldAlert() {
        return mShouldAlert;
    }

    public boolean process(Bundle data) {
        boolean processed = false;

        update();

        // A message that is neither gift type leaves mAction null unless setAction was called, so
        // nothing is sent.
        if (TextUtils.isEmpty(mAction)) {
            Logger.w("action is empty");
        } else if (!mShouldAlert) {
            Logger.w("skip this alert");
        } else {
            Intent intent = new Intent(mAction);
            // Caller data goes in after the defaults, so a key present in both takes the caller's
            // value.
            intent.putExtras(mDefault);
            if (data != null) {
                intent.putExtras(data);
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            // True only when a broadcast was sent; the queue uses this as its showing flag.
            processed = true;
        }

        return processed;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setShouldAlert(boolean shouldAlert) {
        this.mShouldAlert = shouldAlert;
    }
}
