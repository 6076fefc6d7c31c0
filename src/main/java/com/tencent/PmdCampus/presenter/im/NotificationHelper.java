/*
 * Posts and clears system notifications for the app; both posting methods run applyPriority so the
 * user's sound and vibration preferences decide the notification defaults.
 */
package com.tencent.PmdCampus.presenter.im;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.NotifyPrefs;
import com.tencent.PmdCampus.view.NewFriendListActivity;

public class NotificationHelper {

  /**
   * Resets the MessageNotifier counter before cancelling every notification this app has posted.
   */
  public static void cancelNotifications(Context context) {
    MessageNotifier.resetCount();
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nm.cancelAll();
  }

  /**
   * Maps the two NotifyPrefs switches onto builder defaults, e.g. sound on and vibrate off gives
   * DEFAULT_SOUND, and 0 with both off removes default sound, vibration and lights.
   */
  public static void applyPriority(Context context, NotificationCompat.Builder nb) {
    boolean isSound = NotifyPrefs.isSoundNotify(context);
    boolean isVibrate = NotifyPrefs.isVibrate(context);
    if (isSound && isVibrate) { // 声音和震动都开
      nb.setDefaults(NotificationCompat.DEFAULT_ALL);
    } else if (isSound) { // 仅开声音
      nb.setDefaults(NotificationCompat.DEFAULT_SOUND);
    } else if (isVibrate) { // 仅开震动
      nb.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
    } else { // 声音和震动都不开
      nb.setDefaults(0);
    }
  }

  /**
   * Posted under tag "Notifications" and id 520, so a new call replaces the earlier new-friend
   * notification instead of stacking; tapping opens NewFriendListActivity and auto-cancel then
   * dismisses it.
   */
  public static void showNewFriendNotification(Context context, String notification) {
    NotificationCompat.Builder b = new NotificationCompat.Builder(context)
      .setContentTitle((CharSequence) context.getString(R.string.app_name));
    b.setContentText(notification);
    b.setSmallIcon(R.mipmap.logo);
    applyPriority(context, b);
    b.setAutoCancel(true);
    Intent resultIntent = new Intent(context, NewFriendListActivity.class);
    resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and refreshes its
    // intent.
    PendingIntent pi = TaskStackBuilder.create(context)
      .addNextIntent(resultIntent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    b.setContentIntent(pi);
    NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    nm.notify("Notifications", 520, b.build());
  }

  /**
   * Fixed title and text with the caller's title as subtext; untagged id 530 replaces an earlier
   * one, and no tap action or auto-cancel is set.
   */
  public static void showSendFailedNotification(Context context, String title) {
    NotificationCompat.Builder b = new NotificationCompat.Builder(context)
      .setSmallIcon(R.mipmap.logo)
      .setContentTitle((CharSequence) "自拍评分发送失败")
      .setSubText(title)
      .setContentText("您当前的网络不给力，可以尝试在网络较好的环境下再次发送哦~");
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    applyPriority(context, b);
    nm.notify(530, b.build());
  }
}
