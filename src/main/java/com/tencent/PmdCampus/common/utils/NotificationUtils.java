/*
 * Posts and cancels the app's message notification. It always uses id 6000, so a new one replaces
 * the last and cancelNotification removes it. showNotification returns early when the notify
 * preference is off, then builds either a Notification.Builder version on API 16 and up or a
 * legacy version with its fields set directly. Tapping either one opens SplashActivity with a
 * "message" extra. Both builders add sound and vibration only if more than 2000 ms have passed
 * since the timestamp stored through BasePref, and the notification is shown either way.
 */
package com.tencent.PmdCampus.common.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.pref.SystemPrefs;
import com.tencent.PmdCampus.view.common.activity.SplashActivity;
import com.tencent.igame.base.module.storage.pref.BasePref;

public class NotificationUtils {
    public static void showNotification(Context context, String title, String text, Bundle extras) {
        boolean notify = SystemPrefs.getNotify(context);
        if (!notify) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n;

        // Builder.build() needs API 16, so older devices take the legacy path, which sets no title
        // and no caller extras.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            n = buildLegacyNotification(context, text);
        } else {
            n = buildNotification(context, title, text, extras);
        }
        notificationManager.notify(6000, n);
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(6000);
    }

    @TargetApi(16)
    private static Notification buildNotification(Context context, String title, String text, Bundle extras) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction("android.intent.action.index");
        // The flags launch SplashActivity in a new or reset task, since the notification fires
        // outside any activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("message", true);
        // Caller extras are added after the "message" flag, so an extras key of the same name
        // replaces it.
        if (extras != null) {
            intent.putExtras(extras);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
        // PendingIntent, and its extras are replaced by the newest ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification n;

        n = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.logo48)
                .setTicker(text).setContentIntent(contentIntent)
                .build();


        n.flags |= Notification.FLAG_SHOW_LIGHTS;
        n.ledARGB = 0xFF00FF00;
        n.ledOnMS = 1000;
        n.ledOffMS = 2000;
        long lastNotifyTime = BasePref.getNotifyTimestamp(context);
        long currentTime = System.currentTimeMillis();
        // Example: a notification 1500 ms after the last stored time is shown silently and leaves
        // the timestamp unchanged, so the next alert window still counts from the earlier time.
        if (currentTime - lastNotifyTime > 2000) {
            boolean soundNotify = SystemPrefs.getSoundNotify(context);
            if (soundNotify)
                n.defaults |= Notification.DEFAULT_SOUND;

            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // no delay.
            boolean vibrate = SystemPrefs.getVibrate(context);
            if (vibrate)
                n.vibrate = new long[]{0, 100, 200, 300};
            BasePref.setNotifyTimestamp(context, currentTime);
        }
        // Auto-cancel removes the notification when the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        return n;
    }

    @TargetApi(8)
    private static Notification buildLegacyNotification(Context context, String text) {
        int icon = R.drawable.logo;
        CharSequence tickerText = text;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction("android.intent.action.index");

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("message", true);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = new Notification();
        // FLAG_ONLY_ALERT_ONCE keeps a repost under the same id from alerting again while the
        // notification is still showing; auto-cancel is OR-ed in at the end.
        n.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        n.tickerText = tickerText;
        n.icon = icon;
        n.contentIntent = pending;
        n.defaults |= Notification.DEFAULT_LIGHTS;

        long lastNotifyTime = BasePref.getNotifyTimestamp(context);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastNotifyTime > 2000) {
            boolean soundNotify = SystemPrefs.getSoundNotify(context);
            if (soundNotify)
                n.defaults |= Notification.DEFAULT_SOUND;

            boolean vibrate = SystemPrefs.getVibrate(context);
            if (vibrate)
                n.defaults |= Notification.DEFAULT_VIBRATE;
            BasePref.setNotifyTimestamp(context, currentTime);
        }
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        return n;
    }

}
