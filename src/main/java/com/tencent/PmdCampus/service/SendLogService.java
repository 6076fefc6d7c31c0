/*
 * Uploads logs on request: an intent with ACTION_SEND_LOG makes the worker thread write a debug
 * line and call LogManager.uploadSig().
 */
package com.tencent.PmdCampus.service;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.PmdCampus.LogManager;
import com.tencent.PmdCampus.comm.utils.LogUtils;

public class SendLogService extends IntentService{

    public static final String ACTION_SEND_LOG = "action_send_log";

    public SendLogService() {
        super("send_log");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action, or none, are ignored.
        if(ACTION_SEND_LOG.equals(intent.getAction())) {
            sendLog();
        }
    }

    private void sendLog() {
        LogUtils.logDebug("SendLogService","send log");
        LogManager.uploadSig();
    }
}
