/*
 * Runnable that DownloadManager.clear posts onto the manager's download HandlerThread.
 */
package com.tencent.PmdCampus.module.download;

class ClearRunnable implements Runnable {
    final DownloadManager manager;

    ClearRunnable(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
