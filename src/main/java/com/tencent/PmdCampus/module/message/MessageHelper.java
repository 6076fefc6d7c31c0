/*
 * Static entry points for messaging. The heartbeat pair arms and cancels a repeating alarm that
 * broadcasts to HeartBeatReceiver. Each other method creates a fresh MessageRequest and starts one
 * call on it, and results go to the given MessageListener. Using a new request per call keeps the
 * per-request fields of one call from being overwritten by another.
 */
package com.tencent.PmdCampus.module.message;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.request.MessageRequest;
import com.tencent.PmdCampus.receiver.HeartBeatReceiver;
import com.tencent.PmdCampus.service.PushService;

import java.util.Map;

public class MessageHelper {


    public static void scheduleHeartBeat(Context context) {
        Intent intent = new Intent(context, HeartBeatReceiver.class);
        // cancelHeartBeat uses the same receiver intent and request code 0, so both calls resolve
        // to the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The RTC trigger time of 3000 ms after the epoch has already passed, so the first
        // broadcast goes out at once. Later ones repeat every 270 seconds, and RTC does not wake a
        // sleeping device.
        am.setRepeating(AlarmManager.RTC, 3*1000L, 270 * 1000L, pendingIntent);
    }

    public static void cancelHeartBeat(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, HeartBeatReceiver.class), 0);
        if (pendingIntent != null){
            am.cancel(pendingIntent);
        }
        Intent intent = new Intent(context, PushService.class);
        // After the alarm is cancelled, PushService is started with self_close_service set to true
        // and then stopped right away.
        intent.putExtra("self_close_service", true);
        context.startService(intent);
        context.stopService(intent);
    }

    public static void queryMessage(Context ctx, MessageListener MessageListener, Conversation conversation) {
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.queryMessage(ctx, MessageListener, conversation);
    }

    public static void loadOrder(Context context, MessageListener listener, String uid, String orderId, long addTime){
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.loadOrder(context, listener, uid, orderId, addTime);
    }

    public static void deleteConversation(Context ctx, MessageListener MessageListener, Conversation conversation) {
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.deleteConversation(ctx, MessageListener, conversation);
    }

    public static void loadConversation(Context ctx, MessageListener MessageListener, long startTime) {
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.loadConversation(ctx, MessageListener, startTime);
    }

    public static void sendMessage(Context ctx, MessageListener MessageListener, MessageEntity message) {
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.sendMessage(ctx, MessageListener, message);
    }

    public static void sendMessageWithType(Context ctx, MessageListener MessageListener, MessageEntity message, int type) {
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.sendMessageWithType(ctx, MessageListener, message, type);
    }

    public static void getMessages(Context ctx, MessageListener MessageListener, Map userIds, String orderId,
                                   long addTime, int status, int type, int direction) {
        MessageRequest msgRequest = new MessageRequest();
        // Arguments pass by position: orderId becomes extra, addTime the start time, status
        // becomes length, type becomes status and direction becomes type.
        msgRequest.getMessages(ctx, MessageListener, userIds, orderId, addTime, status, type, direction);
    }

    public static void queryUnreadMsgNum(Context context, MessageListener listener, String userId) {
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.queryUnreadMsgNum(context, listener, userId);
    }

    public static void queryUnreadByKey(Context context, MessageListener listener, String itemId, long addTime) {
        // Builds the unread-count key; for example, itemId "42" and addTime 1000 give
        // "16_42_1000". The key is sent in place of a user id through queryUnreadMsgNum.
        String key = "16_" + itemId + "_" + addTime;
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.queryUnreadMsgNum(context, listener, key);
    }

    public static void loadHistory(Context ctx, MessageListener MessageListener, long startTime) {
        // A startTime of 0 makes onResult mark the returned page as the first one.
        MessageRequest msgRequest = new MessageRequest();
        msgRequest.loadHistory(ctx, MessageListener, startTime);
    }
}
