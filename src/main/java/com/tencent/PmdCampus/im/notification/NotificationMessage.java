/*
 * Base for system notifications about IM events. Subclasses supply only myTargetIntent; doNotify
 * wraps it in a PendingIntent via myPendingIntent, builds a notification titled with the app name
 * and text from parseContentText, and posts it. A null target intent means no notification.
 */
package com.tencent.PmdCampus.im.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.presenter.im.CustomMessage;
import com.tencent.PmdCampus.presenter.im.Notifications;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 代表系统的 Notification Message
 */
public abstract class NotificationMessage {

    private Context mContext;
    private TIMMessage mMessage;

    NotificationMessage(Context context, TIMMessage message) {
        this.mContext = context;
        this.mMessage = message;
    }

    /**
     * Leaves the message null, so getContentText yields an empty string and getMessage returns
     * null.
     */
    NotificationMessage(Context context) {
        this.mContext = context;
    }

    boolean doNotify() {
        // Returns false without posting when the subclass gives no target intent; the pending
        // intent is built again below for the builder.
        if (myPendingIntent() != null) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle(mContext.getString(R.string.app_name));
            mBuilder.setContentText(getContentText());
            mBuilder.setSmallIcon(R.mipmap.logo);
            Notifications.notificationOption(mContext, mBuilder);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(myPendingIntent());
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed null tag and id make each new notification replace the previous one
            // instead of stacking.
            notificationManager.notify(null, 520, mBuilder.build());
            return true;
        } else {
            return false;
        }
    }

    protected String getContentText() {
        if (mMessage == null) {
            return "";
        }
        return parseContentText("", "", mMessage);
    }

    public Context getContext() {
        return mContext;
    }

    public TIMMessage getMessage() {
        return mMessage;
    }


    protected PendingIntent myPendingIntent() {
        Intent intent = myTargetIntent();
        if (intent == null) {
            return null;
        }
        // SINGLE_TOP reuses the target activity when it is already on top instead of opening a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes matching pending intents share one
        // instance whose extras are replaced by the latest.
        return TaskStackBuilder.create(mContext).addNextIntent(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected abstract Intent myTargetIntent();

    /**
     * @param outerPrefix 外部 prefix， 群聊的时候，群的名称
     * @param innerPrefix 内部 prefix, 单聊的时候对方名称，群聊的时候发消息的人名称
     * @param message     消息体
     */
    public static String parseContentText(String outerPrefix, String innerPrefix, TIMMessage message) {
        // get content text, default empty
        String contentText = "";
        if (message.getElementCount() > 0) {
            CustomMessage customMessage = CustomMessage.newInstance(message);
            if (customMessage != null) {
                // Red packet and system messages carry their text in the data field; other custom
                // messages use their description.
                if (customMessage.isNewRedPacket() || customMessage.isSystem()) {
                    contentText = customMessage.getDataAsString("text");
                } else {
                    contentText = customMessage.getDesc();
                }
            } else {
                // Plain messages look only at the first element: text is used as is, an image
                // gives a fixed placeholder, anything else stays empty.
                TIMElem element = message.getElement(0);
                if (element instanceof TIMTextElem) {
                    contentText = ((TIMTextElem) element).getText();
                } else if (element instanceof TIMImageElem) {
                    contentText = "[图片]";
                }
            }
        }
        // The inner prefix goes on first so the outer ends leftmost: outer "Group", inner "Tom"
        // and text "hi" give "Group:Tom:hi".
        if (!TextUtils.isEmpty(innerPrefix)) {
            contentText = innerPrefix + ":" + contentText;
        }
        if (!TextUtils.isEmpty(outerPrefix)) {
            contentText = outerPrefix + ":" + contentText;
        }
        return contentText;
    }
}
