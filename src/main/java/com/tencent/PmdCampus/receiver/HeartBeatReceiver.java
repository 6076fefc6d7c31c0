/*
 * Turns each heartbeat broadcast into a start request for PushService; the intent carries no
 * self-close extra, so onStartCommand treats it as a normal start and begins listening.
 */
package com.tencent.PmdCampus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.service.PushService;
import com.tencent.igame.tools.log.Logger;

public class HeartBeatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Logger.d("jdoe", "HeartBeatReceiver onReceive");
        // startService
        Intent pushService = new Intent(context, PushService.class);
        context.startService(pushService);
    }
}
