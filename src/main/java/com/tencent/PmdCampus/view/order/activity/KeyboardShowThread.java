/*
 * Background thread that waits 200 ms and then sends the given handler a message with what set to
 * 1, the value KeyboardShowRunnable acts on.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 显示软键盘的线程
 */
class KeyboardShowThread extends Thread {
    
    final OrderEvaluateActivity activity;
    
    final Handler handler;
    
    KeyboardShowThread(OrderEvaluateActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        try {
            Thread.sleep(200);
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
