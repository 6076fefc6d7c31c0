/*
 * Logs the intent's action, then sends the intent through the support library's
 * LocalBroadcastManager, so only receivers registered with that manager in this process get it.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.igame.tools.log.Logger;

public class LocalBroadcastHelper {
    public void sendLocalBroadcast(Context context, Intent intent) {
        Logger.i("Local broadcast:" + intent.getAction());
        android.support.v4.content.LocalBroadcastManager manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }
}
