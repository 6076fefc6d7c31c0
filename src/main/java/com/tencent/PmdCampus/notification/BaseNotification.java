/*
 * Template for system notifications about IM messages. Subclasses supply the tap intent, peer,
 * conversation id and type, and the body text. notifyNow() wraps the intent in a back-stack
 * PendingIntent and posts a high-priority notification in the message category. When
 * createIntent() returns null, nothing is posted and false is returned; subclasses use this to
 * suppress a notification. formatSummary builds the one-line body from a message's elements and
 * puts the sender name in front when one is given.
 */
package com.tencent.PmdCampus.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.MessageAdapterHelper;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.NotificationHelper;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

public abstract class BaseNotification {
    private final Context context;

    public BaseNotification(Context context) {
        this.context = context;
    }

    /**
     * Appends one piece per element, in order: text elements as they are, other kinds as bracketed
     * placeholders. Example: a text element "hi" followed by an image gives "hi[图片]".
     */
    private static String appendElements(TIMMessage message, String text) {
        for (int i = 0; i < message.j(); i++) {
            final TIMElem elem = message.a(i);
            final TIMElemType type = elem.e();
            if (type == TIMElemType.Sound) {
                text += "[语音]";
            } else if (type == TIMElemType.File) {
                text += "[文件]";
            } else if (type == TIMElemType.Text) {
                text += ((TIMTextElem) elem).a();
            } else if (type == TIMElemType.Image) {
                text += "[图片]";
            } else if (type == TIMElemType.Face) {
                // The face is read from the whole message, not from this element, so every face
                // element in one message gets the same name.
                CampusFace face = MessageAdapterHelper.getFaceFromMessage(new com.google.gson.Gson(), message);
                if (face != null && !TextUtils.isEmpty(face.getName())) {
                    text += "[" + face.getName() + "]";
                } else {
                    text += "[动画表情]";
                }
            } else if (type == TIMElemType.Location) {
                text += "[位置]" + ((TIMLocationElem) elem).a();
            } else if (type == TIMElemType.Video) {
                text += "[视频]";
            } else if (type == TIMElemType.Custom) {
                text += ((TIMCustomElem) elem).b();
            } else {
                text += "[未知消息]";
            }
        }
        return text;
    }

    /**
     * Example: sender "x" and a single text element "hi" give "x:hi"; an empty sender gives just
     * "hi".
     */
    static String formatSummary(String senderName, TIMMessage message) {
        String content = "";
        // A message with no elements gives empty content, so the result is only the sender name
        // and a colon, or an empty string.
        if (message.j() > 0L) {
            // A custom first element decides the whole body: new red packets and system messages
            // show their text field, other messages their element id, and the remaining elements
            // are not scanned.
            if(message.a(0).e() == TIMElemType.Custom) {
                MessageInfo m = MessageInfo.fromMessage(message);
                if(m.isNewRedPacket() || m.isSystem()) {
                    content = m.getStringField("text");
                } else {
                    content = m.getElementId();
                }
            } else {
                content = appendElements(message, content);
            }
        }
        if (!TextUtils.isEmpty(senderName)) {
            return senderName + ":" + content;
        } else {
            return content;
        }
    }

    abstract protected Intent createIntent();

    public Context getContext() {
        return context;
    }

    abstract protected String getPeer();

    abstract protected String getConversationId();

    abstract protected int getConversationType();

    protected String getTitle() {
        return getContext().getString(R.string.app_name);
    }

    abstract protected String getContent();

    private PendingIntent createPendingIntent() {
        final Intent intent = createIntent();
        if (intent != null) {
            // setFlags replaces any flags the subclass put on the intent. Single-top means no new
            // copy of the activity is launched when it is already at the top of the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addNextIntent(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target
            // activity, and each new notification overwrites its extras.
            return builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return null;
        }
    }

    private int getIcon() {
        return R.mipmap.logo;
    }

    /**
     * Subclasses override this when they must load data before posting; the base version posts at
     * once.
     */
    protected boolean show() {
        return notifyNow();
    }

    boolean notifyNow() {
        final PendingIntent pendingIntent = createPendingIntent();
        if (pendingIntent != null) {
            final Notification notification;
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle((CharSequence) getTitle());
            builder.setContentText(getContent());
            builder.setSmallIcon(getIcon());
            // Any priority the helper sets is overridden by the explicit high priority set below.
            NotificationHelper.applyPriority(context, builder);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            notification = builder.build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(null, 520, notification);
            return true;
        }

        return false;
    }

}
