/*
 * Sends one what = 1 message to the given handler from a background thread, so the wait never
 * blocks the caller. If the sleep is interrupted, it only prints the trace and sends nothing.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.os.Handler;
import android.os.Message;

class MultiKeyboardThread extends Thread {
    final Handler handler;
    final MultiCostFragment owner;

    MultiKeyboardThread(MultiCostFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // 稍作延迟后通知 Handler 弹出软键盘
            Thread.sleep(200L);
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
