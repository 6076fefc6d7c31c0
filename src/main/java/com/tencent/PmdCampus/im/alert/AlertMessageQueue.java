/*
 * Process-wide singleton that lines up gift alerts so only one alert dialog is up at a time.
 * tryPut appends a message and, unless the app is in the background or an alert is showing, next
 * pops the oldest and runs its process. The showing flag is set from next's result and by
 * AlertDialogFragment. setBackground only stores the flag, so messages queued meanwhile wait for a
 * later next.
 */
package com.tencent.PmdCampus.im.alert;

import android.content.Context;

import java.util.LinkedList;

public class AlertMessageQueue {

    private Context mContext;
    private static volatile AlertMessageQueue sInstance;

    private LinkedList<AlertMessage> mMessages;
    private boolean mCurrentShowing;

    // 当程序不在 FOREGROUND 期间 Dialog 不能 show
    private boolean mBackground;

    public static AlertMessageQueue getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AlertMessageQueue.class) {
                if (sInstance == null) {
                    // Keeps the application context so the singleton holds no Activity;
                    // double-checked locking on the volatile field creates it once.
                    sInstance = new AlertMessageQueue(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private AlertMessageQueue(Context context) {
        mContext = context.getApplicationContext();
        mMessages = new LinkedList<>();

        init();
    }

    private void init() {

    }

    private boolean canPut(AlertMessage message) {
        return true;
    }

    public void clear() {
        mMessages.clear();
        // Also resets the showing flag so the next tryPut can start an alert at once.
        mCurrentShowing = false;
    }

    public boolean isBackground() {
        return mBackground;
    }

    /**
     * 是否有一个 AlertMessage Dialog 正在显示
     */
    public boolean isCurrentShowing() {
        return mCurrentShowing;
    }

    public boolean next() {
        boolean processed = false;

        if (!mMessages.isEmpty()) {
            AlertMessage message = mMessages.removeFirst();
            processed = message.process(null);
            // A message that sends nothing leaves the flag false, yet the queue does not advance
            // until another tryPut or next.
            mCurrentShowing = processed;
        }

        return processed;
    }

    public void setBackground(boolean background) {
        this.mBackground = background;
    }

    public void setCurrentShowing(boolean currentShowing) {
        this.mCurrentShowing = currentShowing;
    }

    public boolean tryPut(AlertMessage message) {
        boolean processed = false;
        if (canPut(message)) {
            mMessages.add(message);
            processed = true;

            if (!isBackground() && !isCurrentShowing()) {
                next();
            }
        }
        return processed;
    }
}
