/*
 * Runnable that createTask builds for dispatchDownload to post onto the download thread when a
 * request has a download URL.
 */
package com.tencent.PmdCampus.module.download;

/**
 * Download Runable
 */
class DownloadRunnable implements Runnable {
    final DownloadManager manager;

    DownloadRunnable(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
