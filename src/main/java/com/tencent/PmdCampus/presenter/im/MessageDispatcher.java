/*
 * Routes incoming IM messages to the right local reaction: a status-bar notification, an in-app
 * alert, or a local broadcast that open screens can listen for. Plain text, image and unmatched
 * messages go through dispatchMessage, which posts a notification only while the app is in the
 * background. dispatchSystemMessage always emits a badge event first, then picks one branch by the
 * kind of custom message. Review results (job pass or reject) are also saved to XiaolaiPref. When
 * the app is in the background or still splashing, they also post a notification under the same
 * tag and ID that chat notifications use.
 */
package com.tencent.PmdCampus.presenter.im;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.XiaolaiPref;
import com.tencent.PmdCampus.comm.utils.Foregrounds;
import com.tencent.PmdCampus.comm.utils.Grocery;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.im.alert.AlertMessage;
import com.tencent.PmdCampus.im.alert.AlertMessageQueue;
import com.tencent.PmdCampus.im.badge.BadgeMessage;
import com.tencent.PmdCampus.im.notification.ImNotification;
import com.tencent.PmdCampus.im.notification.NotificationMessage;
import com.tencent.PmdCampus.im.notification.NotificationMessageFactory;
import com.tencent.PmdCampus.view.AuthNoPassActivity;
import com.tencent.PmdCampus.view.AuthPassActivity;
import com.tencent.PmdCampus.view.dialog.RedPackageDialogFragment;
import com.tencent.TIMMessage;
import com.tencent.qalsdk.core.NetConnInfoCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {
    /**
     * Shared counter passed to setNumber on review-result notifications; it is post-incremented,
     * so the first notification after resetNum shows 0, the next 1, and so on.
     * Notifications.cancelNotify calls resetNum.
     */
    private static int sNum;
    /**
     * Application context taken when the dispatcher is constructed; every notification, alert and
     * broadcast here uses it.
     */
    private final Context mContext = CampusApplication.getCampusApplicationContext();

    public static void resetNum() {
        sNum = 0;
    }

    public void dispatchImageMessage(TIMMessage msg) {
        dispatchMessage(msg);
    }

    /**
     * In the foreground nothing is done here, so any on-screen handling of the message has to come
     * from elsewhere.
     */
    public void dispatchMessage(TIMMessage msg) {
        if (Foregrounds.get().isBackground()) {
            Notifications.doOnlineNotify(this.mContext, msg);
        }
    }

    public void dispatchSystemMessage(TIMMessage msg, CustomMessage cm) {
        // Sent for every system message before any branch, so badges update even for kinds that
        // have no other effect.
        new BadgeMessage(cm).toBadgeEvent().send();
        if (cm.isNewRedPacket() || cm.isC2CSystem()) {
            // Background state is sampled once and handed to the notification, so its behaviour
            // depends on where the app was when the message arrived.
            boolean bg = Foregrounds.get().isBackground();
            NotificationMessage nm = NotificationMessageFactory.getInstance().create(this.mContext, msg);
            if (nm != null) {
                ImNotification notification = new ImNotification(nm);
                notification.setBackground(bg);
                notification.showNotification();
            }
            // After the notification, a new red packet also broadcasts dialog parameters: the
            // amounts come from the "num" and "num2" data fields (0 when absent), and status is
            // fixed at 2.
            if (cm.isNewRedPacket()) {
                Intent intent = new Intent("BROADCAST_ACTION_NEW_REDPACKET");
                RedPackageDialogFragment.Params params = new RedPackageDialogFragment.Params();
                params.myAmount = cm.getDataAsInt("num", 0);
                params.peerAmount = cm.getDataAsInt("num2", 0);
                params.peerHeadUrl = msg.getSender();
                params.status = 2;
                intent.putExtra("params", params);
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent);
                return;
            }
            return;
        }
        if (cm.isReceiveGift() || cm.isSystemGiveGift()) {
            boolean bg2 = Foregrounds.get().isBackground();
            // Gifts go both into the alert queue and, when the factory can build one, into a
            // notification, each told the same sampled background state.
            AlertMessageQueue queue = AlertMessageQueue.getInstance(this.mContext);
            queue.setBackground(bg2);
            queue.tryPut(new AlertMessage(this.mContext, msg));
            NotificationMessage nm = NotificationMessageFactory.getInstance().create(this.mContext, msg);
            if (nm != null) {
                ImNotification notification2 = new ImNotification(nm);
                notification2.setBackground(bg2);
                notification2.showNotification();
                return;
            }
            return;
        }
        if (cm.isJobAuthPass()) {
            XiaolaiPref.putTitle(this.mContext, cm.getDesc());
            XiaolaiPref.putContent(this.mContext, cm.getText());
            JSONObject json;
            // Stores -1 when the data has no "pass_reward" at all, 1 or 0 for a parsed boolean,
            // and 0 when parsing fails; for example {"pass_reward":true} stores 1.
            if (cm.getData() == null || !cm.getData().contains("pass_reward")) {
                XiaolaiPref.putPassReward(this.mContext, -1);
            } else {
                String jsonStr = cm.getData();
                try {
                    json = new JSONObject(jsonStr);
                    XiaolaiPref.putPassReward(this.mContext, json.getBoolean("pass_reward") ? 1 : 0);
                } catch (JSONException e) {
                    Logger.e(e);
                    XiaolaiPref.putPassReward(this.mContext, 0);
                }
            }
            // A notification is posted when the app is backgrounded or splashing, and auth is
            // stored as 1; otherwise the stored auth is cleared. The reject branch mirrors this
            // but stores 0.
            if (Foregrounds.get().isBackground() || CampusApplication.getCampusApplication().isSplashing()) {
                Intent intent2 = new Intent(this.mContext, AuthPassActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, 0,
                        intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.mContext);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext);
                builder.setSmallIcon(R.drawable.bg_common_hobby);
                builder.setContentTitle("小来通知");
                builder.setContentText(cm.getDesc());
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                builder.setNumber(sNum++);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                // Uses the same tag and ID as Notifications, so this replaces any chat
                // notification currently shown, and vice versa.
                notificationManager.notify("offline_notify", Notifications.ID, builder.build());
                XiaolaiPref.putAuth(this.mContext, 1);
            } else {
                XiaolaiPref.clearAuth(this.mContext);
            }
            // The pass broadcast is skipped whenever Grocery.isFastEvent reports true for this
            // action, so several results arriving together may yield one broadcast.
            if (!Grocery.isFastEvent("BROADCAST_ACTION_VERTIFY_PASS")) {
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("BROADCAST_ACTION_VERTIFY_PASS"));
            }
        } else if (cm.isJobAuthReject()) {
            XiaolaiPref.putTitle(this.mContext, cm.getDesc());
            XiaolaiPref.putContent(this.mContext, cm.getText());
            if (Foregrounds.get().isBackground() || CampusApplication.getCampusApplication().isSplashing()) {
                Intent intent3 = new Intent(this.mContext, AuthNoPassActivity.class);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(this.mContext, 0,
                        intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManagerCompat notificationManager2 = NotificationManagerCompat.from(this.mContext);
                NotificationCompat.Builder builder2 = new NotificationCompat.Builder(this.mContext);
                builder2.setSmallIcon(R.drawable.bg_common_hobby);
                builder2.setContentTitle("小来通知");
                builder2.setContentText(cm.getDesc());
                builder2.setContentIntent(pendingIntent2);
                builder2.setAutoCancel(true);
                builder2.setNumber(sNum++).setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationManager2.notify("offline_notify", Notifications.ID, builder2.build());
                XiaolaiPref.putAuth(this.mContext, 0);
            } else {
                XiaolaiPref.clearAuth(this.mContext);
            }
            if (!Grocery.isFastEvent("BROADCAST_ACTION_VERTIFY_NO_PASS")) {
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("BROADCAST_ACTION_VERTIFY_NO_PASS"));
            }
        } else if (cm.isHeadAuthPass()) {
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("BROADCAST_ACTION_HEAD_PASS"));
        } else if (cm.isHeadAuthReject()) {
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(new Intent("BROADCAST_ACTION_HEAD_NO_PASS"));
        } else if (cm.isSingleLike()) {
            dispatchMessage(msg);
        } else if (cm.isBothLike()) {
            // When the current user sent the both-like message, the conversation is marked read up
            // to it before the broadcast and the usual background notification.
            if (msg.isSelf()) {
                msg.getConversation().setReadMessage(msg);
            }
            Intent intent4 = new Intent("BROADCAST_ACTION_BOTH_LIKE");
            intent4.putExtra("uid", msg.getSender());
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent4);
            dispatchMessage(msg);
        } else if (cm.isAnonymousRecommend()) {
            // only recommendations younger than 300 seconds (server time) are broadcast
            if (NetConnInfoCenter.getServerTime() - msg.timestamp() < 300) {
                Intent intent5 = new Intent("BROADCAST_ACTION_ANONYM_RECOMMEND");
                intent5.putExtra("group_name", cm.getGroupName());
                intent5.putExtra("group_id", cm.getGroupId());
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent5);
            }
        } else {
            dispatchMessage(msg);
        }
    }

    public void dispatchTextMessage(TIMMessage msg) {
        dispatchMessage(msg);
    }
}
