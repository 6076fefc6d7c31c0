package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.igame.tools.log.Logger;

public class LocalBroadcastHelper {
    public void sendLocalBroadcast(Context context, Intent intent) {
        // The action is logged before dispatch, so the intent must not be null.
        Logger.i("Local broadcast:" + intent.getAction());
        android.support.v4.content.q manager = android.support.v4.content.q.ab(context);
        manager.ab(intent);
    }
}
