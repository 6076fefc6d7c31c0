/*
 * Keeps one started HandlerThread named "receiver" at default priority, created lazily under a
 * class lock. stopThread quits that thread and clears the singleton, so the next getInstance call
 * starts a fresh thread.
 */
package com.tencent.PmdCampus.module.message.request;

import android.os.HandlerThread;

public class ReceiverThread extends HandlerThread {
    private static volatile ReceiverThread instance = null;

    private ReceiverThread(String name, int pro) {
        super(name, pro);
    }

    public static ReceiverThread getInstance() {
        if (instance == null) {
            synchronized (ReceiverThread.class) {
                if (instance == null) {
                    instance = new ReceiverThread("receiver", 0);
                    instance.start();
                }
            }
        }
        return instance;
    }

    public void stopThread() {
        synchronized (ReceiverThread.class) {
            ReceiverThread current = instance;
            if (current == null) {
                return;
            }
            instance = null;
            // quit() ends the looper: messages still queued on it are dropped, and Handlers built
            // on its Looper no longer deliver.
            current.quit();
        }
    }
}
