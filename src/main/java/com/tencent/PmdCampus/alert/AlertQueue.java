/*
 * Process-wide FIFO of AlertBroadcaster objects that shows one alert at a time. enqueue() appends
 * an alert and sends the head at once unless the queue is paused or an alert is visible.
 * sendNext() pops the head and stores whether it was broadcast as the visible flag. AlertFragment
 * sets visible while its dialog is up. After it clears the flag, the next pending alert goes out
 * only on another enqueue() or an explicit sendNext() call.
 */
package com.tencent.PmdCampus.alert;

import android.content.Context;

import java.util.LinkedList;

public class AlertQueue {
    private Context context;
    /**
     * Double-checked lazy singleton; volatile makes sure other threads see the fully built
     * instance.
     */
    private volatile static AlertQueue instance;

    private LinkedList<AlertBroadcaster> pending;

    private boolean visible;
    private boolean paused;

    private AlertQueue(Context context) {
        // Holds the application context, so the long-lived singleton keeps no activity alive.
        this.context = context.getApplicationContext();
        pending = new LinkedList<>();
        init();
    }

    public static AlertQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (AlertQueue.class) {
                if (instance == null) {
                    instance = new AlertQueue(context.getApplicationContext());
                }
            }
        }
        return instance;

    }

    private void init() {
    }

    /**
     * 清理广播队列
     */
    public void clear() {
        // Also resets visible, so the next enqueue() sends at once unless the queue is paused.
        pending.clear();
        visible = false;
    }

    /**
     * 暂停出列
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    private boolean canEnqueue(AlertBroadcaster broadcaster) {
        return true;
    }


    public boolean enqueue(AlertBroadcaster broadcaster) {
        if (!canEnqueue(broadcaster)) return false;

        pending.add(broadcaster);
        // Example: while one alert is showing (visible true), a new alert waits in pending.
        if (!paused && !visible) sendNext();

        return true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean sendNext() {
        if (!pending.isEmpty()) {
            final AlertBroadcaster transfer = pending.removeFirst();
            // An alert that is skipped or has no action leaves visible false, so the next
            // enqueue() sends right away. This method itself does not check paused.
            visible = transfer.send(null);
            return visible;
        } else {
            return false;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isVisible() {
        return visible;
    }
}
