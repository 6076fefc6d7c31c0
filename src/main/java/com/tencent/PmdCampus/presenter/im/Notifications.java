/*
 * Builds and posts the app's status-bar notifications for IM messages, friend requests and failed
 * uploads. doOnlineNotify is the entry point: it filters by user settings and sender, then formats
 * the text by conversation kind. C2C messages are posted through TIMOfflinePushNotificationExt.
 * Group messages are posted through _doOfflineNotify, which uses pi to pick the screen a tap
 * opens. Message notifications share one tag and ID, so each new one replaces the last;
 * notificationOption applies the sound and vibration settings in most builders.
 */
package com.tencent.PmdCampus.presenter.im;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.comm.pref.SystemNotificationPref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.CommentMessageListActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.PmdCampus.view.NewFriendListActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class Notifications {
    /**
     * Together with the "offline_notify" tag this identifies the single chat-style notification
     * slot reused by message, friend-request and review-result notifications.
     */
    public static final int ID = 520;
    /**
     * Separate slot posted without the tag, so upload-failure notices never replace chat
     * notifications.
     */
    public static final int POPO_ID = 530;
    public static final int SMALL_ICON = R.mipmap.logo;
    public static final String TAG = "offline_notify";

    /**
     * Text is "sender:body", and tapping opens whatever pi resolves for msg; a null msg opens the
     * launcher activity.
     */
    private static void _doOfflineNotify(Context context, String sender, String body, TIMMessage msg) {
        NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string
                .app_name));
        notification_builder.setContentText(sender + ":" + body);
        notification_builder.setSmallIcon(R.mipmap.logo);
        notification_builder.setTicker("收到一条新消息");
        notificationOption(context, notification_builder);
        notification_builder.setAutoCancel(true);
        notification_builder.setContentIntent(pi(context, msg));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify("offline_notify",
                ID, notification_builder.build());
    }

    public static void cancelNotify(Context context) {
        // Resets the dispatcher's counter and cancels every notification of the app, not only the
        // chat slot.
        MessageDispatcher.resetNum();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void doOnlineNotify(final Context context, final TIMMessage msg) {
        // Notifies only when system notifications are on, the sender is not a ghost user, and one
        // of these holds: it is not a normal group, the group receive option is ReceiveAndNotify,
        // or the peer's NotifyPref flag is false.
        if (SystemNotificationPref.getNotify(context) && (!ImUtils.isNormalGroupConversation
                (msg.getConversation()) || msg.getRecvFlag() ==
                TIMGroupReceiveMessageOpt.ReceiveAndNotify || !NotifyPref.getInstance
                (context).getFlag(msg.getConversation().getPeer())) && !UnreadCounter
                .isGhostUser(msg.getSender())) {
            final TIMOfflinePushNotificationExt notification = new TIMOfflinePushNotificationExt(msg);
            if (notification.getConversationType() == TIMConversationType.C2C) {
                final CustomMessage cm;
                TIMCustomElem customElement = ImUtils.getCustomElement(msg);
                if (customElement != null) {
                    cm = new CustomMessage(customElement);
                    // Special kinds (comments, popo and tweet thumbs, score popo) show the custom
                    // description and, in both callbacks below, skip the sender-name prefix; other
                    // custom messages show their text.
                    if (isSpecialNotification(cm)) {
                        notification.setContent(cm.getDesc());
                    } else {
                        notification.setContent(cm.getText());
                    }
                } else {
                    cm = null;
                }
                notification.setTag("offline_notify");
                notification.setTitle(context.getString(R.string.app_name));
                // The name lookup is asynchronous, and the notification is posted from whichever
                // callback runs. On failure, non-special content is prefixed with a fixed
                // placeholder name instead.
                CampusApplication.getCampusApplication().getCampusUserCache().queryNameAndHead(notification.getConversationId()).subscribe(new Action1<User>() {
                    public void call(User user) {
                        if (user != null && (cm == null || !isSpecialNotification(cm))) {
                            notification.setContent(user.getName() + ":" + notification.getContent());
                        }
                        notification.doNotify(context, Notifications.SMALL_ICON);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        if (cm == null || !isSpecialNotification(cm)) {
                            notification.setContent("未知用户:" + notification.getContent());
                        }
                        notification.doNotify(context, Notifications.SMALL_ICON);
                    }
                });
            } else if (ImUtils.isNormalGroupConversation(msg.getConversation())) {
                try {
                    // The sender's anonymous nick is read from a JSON "text" object in the second
                    // element. A missing element, missing data or missing object posts nothing; a
                    // non-custom element or bad JSON is caught and logged.
                    TIMCustomElem elem = msg.getElementCount() > 1 ? (TIMCustomElem) msg.getElement(1) : null;
                    if (!(elem == null || elem.getData() == null)) {
                        JSONObject textJson = new JSONObject(new String(elem.getData(), Charset.forName("UTF-8"))).optJSONObject("text");
                        if (textJson != null) {
                            // Splits on the first colon only, so "nick:hi:there" gives body
                            // "hi:there"; content without a colon yields one part and no
                            // notification.
                            String[] texts = notification.getContent().split(":", 2);
                            if (texts.length > 1) {
                                _doOfflineNotify(context, textJson.optString("anonym_nick") + "(" + notification.getGroupName() + ")",
                                        texts[1], msg);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.e(e);
                } catch (Exception e2) {
                    Logger.e(e2);
                }
            } else {
                // In this kind of group the title is built from the sender's school plus a gender
                // label, where gender 2 selects one label and any other value the other. If the
                // user is found but the content has no colon, nothing is posted.
                if (ImUtils.isPlGroupConversation(msg.getConversation())) {
                    CampusApplication.getCampusApplication().getCampusUserCache().queryNameAndHead(notification.getSenderIdentifier()).subscribe(new Action1<User>() {
                        public void call(User user) {
                            if (user != null) {
                                String title = "来自" + user.getSchoolName() + "的";
                                title = title + (user.getGender() == 2 ? "女生" : "男生");
                                String[] texts = notification.getContent().split(":", 2);
                                if (texts.length > 1) {
                                    Notifications._doOfflineNotify(context, title + "(" + notification.getGroupName() + ")",
                                            texts[1], msg);
                                    return;
                                }
                                return;
                            }
                            Notifications._doOfflineNotify(context, notification.getGroupName(), notification.getContent(), msg);
                        }
                    }, new Action1<Throwable>() {
                        public void call(Throwable throwable) {
                            Notifications._doOfflineNotify(context, notification.getGroupName(), notification.getContent(), msg);
                        }
                    });
                } else {
                    // Remaining group kinds pass a null message, so the tap opens the launcher
                    // activity instead of a chat screen.
                    CampusApplication.getCampusApplication().getCampusUserCache().queryNameAndHead(notification.getSenderIdentifier()).subscribe(new Action1<User>() {
                        public void call(User user) {
                            if (user != null) {
                                String title = user.getName();
                                String[] texts = notification.getContent().split(":", 2);
                                if (texts.length > 1) {
                                    Notifications._doOfflineNotify(context, title + "(" + notification.getGroupName() + ")",
                                            texts[1], null);
                                    return;
                                }
                                return;
                            }
                            Notifications._doOfflineNotify(context, notification.getGroupName(), notification.getContent(), null);
                        }
                    }, new Action1<Throwable>() {
                        public void call(Throwable throwable) {
                            Notifications._doOfflineNotify(context, notification.getGroupName(), notification.getContent(), null);
                        }
                    });
                }
            }
        }
    }

    private static boolean isSpecialNotification(CustomMessage cm) {
        // True for the five kinds that doOnlineNotify and pi treat specially; any other custom
        // message is false.
        if (cm.isComment() || cm.isThumbNewPopo() || cm.isScorePopo() || cm.isThumbTweet() || cm.isThumbComment()) {
            return true;
        }
        return false;
    }

    public static void notifiPoPoPostFailed(Context context, String type) {
        // Has no content intent and no auto-cancel, and shows the caller's type as subtext.
        NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.logo).setContentTitle("自拍评分发送失败").setSubText(type).setContentText("您当前的网络不给力，可以尝试在网络较好的环境下再次发送哦~");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationOption(context, notification_builder);
        manager.notify(POPO_ID, notification_builder.build());
    }

    public static void notificationOption(Context context, NotificationCompat.Builder notification_builder) {
        // Maps the two settings to defaults: both on gives DEFAULT_ALL, only sound gives
        // DEFAULT_SOUND, only vibrate gives DEFAULT_VIBRATE, and neither gives 0, which is silent.
        if (SystemNotificationPref.getSoundNotify(context) && SystemNotificationPref.getVirbateNotify(context)) {
            notification_builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        } else if (SystemNotificationPref.getSoundNotify(context)) {
            notification_builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        } else if (SystemNotificationPref.getVirbateNotify(context)) {
            notification_builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        } else {
            notification_builder.setDefaults(0);
        }
    }

    public static void notifyAddFriendReq(Context context, String userName) {
        NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name));
        notification_builder.setContentText(userName);
        notification_builder.setSmallIcon(R.mipmap.logo);
        notificationOption(context, notification_builder);
        notification_builder.setAutoCancel(true);
        Intent intent = new Intent(context, NewFriendListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Shares the chat tag and ID, so a friend request replaces a shown chat notification;
        // single-top reuses a list already on top.
        notification_builder.setContentIntent(TaskStackBuilder.create(context).addNextIntent(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).notify("offline_notify", ID, notification_builder.build());
    }

    public static PendingIntent pi(Context context, TIMMessage msg) {
        PendingIntent pendingIntent;
        if (msg == null) {
            pendingIntent = TaskStackBuilder.create(context).addNextIntent(context.getApplicationContext().getPackageManager().getLaunchIntentForPackage
                    (context.getPackageName())).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent;
            String sender = msg.getSender();
            // The conversation type travels as its enum ordinal, so the receiving activity must
            // map it back with the same enum order.
            int typeValue = msg.getConversation().getType().ordinal();
            // Checked in order: normal group, then PL group, then C2C; anything else opens the
            // launcher activity.
            if (ImUtils.isNormalGroupConversation(msg.getConversation())) {
                intent = new Intent(context, GroupChatActivity.class);
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, msg.getConversation().getPeer());
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, typeValue);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (ImUtils.isPlGroupConversation(msg.getConversation())) {
                intent = new Intent(context, PlaneChatActivity.class);
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, msg.getConversation().getPeer());
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, typeValue);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (msg.getConversation().getType() == TIMConversationType.C2C) {
                intent = new Intent(context, ChatActivity.class);
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, sender);
                intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, typeValue);
                TIMCustomElem customElem = ImUtils.getCustomElement(msg);
                // A special custom message swaps in the comment list screen, and the chat extras
                // set just above are lost because a new intent replaces the old one.
                if (!(customElem == null || !isSpecialNotification(new CustomMessage(customElem)))) {
                    intent = new Intent(context, CommentMessageListActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }
            // All intents use request code 0 with FLAG_UPDATE_CURRENT, so a later notification for
            // the same target activity updates the extras of the existing PendingIntent.
            pendingIntent = TaskStackBuilder.create(context).addNextIntent(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }
}
