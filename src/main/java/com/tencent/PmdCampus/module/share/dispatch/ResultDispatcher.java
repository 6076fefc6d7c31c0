package com.tencent.PmdCampus.module.share.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.PmdCampus.module.share.DownloadStatusReporter;

/**
 * Brings download status reports from the download thread to the main thread, where each report
 * notifies the page that started the download.
 */
public class ResultDispatcher extends Handler {

    public ResultDispatcher() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadStatusReporter report = (DownloadStatusReporter) msg.obj;
        report.notifyStatus(report.getResultCode());
    }
}
