/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** A push for a message that arrived while the app is in the background. */
public class bh {
    private final TIMConversationType conversationType;
    private final String conversationId;
    private final String senderNickname;
    private String title = "";
    private String content;
    /** Tag the notification is posted under; null for none. */
    protected String tag;

    public bh(TIMConversationType conversationType, String conversationId, String senderNickname, String content) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.senderNickname = senderNickname;
        this.content = content;
    }

    /** Sets the title. */
    public void b(String title) {
        this.title = title;
    }

    /** The nickname of the sender. */
    public String c() {
        return senderNickname;
    }

    /** Sets the text. */
    public void c(String content) {
        this.content = content;
    }

    /** The text. */
    public String d() {
        return content;
    }

    /** The type of the conversation the message is in. */
    public TIMConversationType f() {
        return conversationType;
    }

    /** The peer or group id of the conversation. */
    public String g() {
        return conversationId;
    }

    /** Shows it as a system notification with the given small icon. */
    public void a(Context context, int iconRes) {
        Notification n = new Notification.Builder(context).setSmallIcon(iconRes).setContentTitle(title)
                .setContentText(content).setAutoCancel(true).build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(tag, (conversationType + conversationId).hashCode(), n);
    }
}
