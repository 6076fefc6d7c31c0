/*
 * Reacts to the boot-completed broadcast by logging and asking MessageHelper to schedule the
 * recurring heartbeat, so push polling resumes after the device restarts.
 */
package com.tencent.PmdCampus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.igame.tools.log.Logger;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("BootCompleteReceiver onReceive");
        MessageHelper.scheduleHeartBeat(context);
    }

}
