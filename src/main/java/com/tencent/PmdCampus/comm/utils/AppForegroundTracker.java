/*
 * Tracks whether any activity of the app is in the foreground, using one eager singleton that
 * register attaches to the Application as its lifecycle listener. A pause sets the paused flag and
 * schedules a check 500 ms later, and a resume clears the flag and cancels that check. Switching
 * from one activity to the next pauses the first and resumes the second within the delay, so the
 * app only counts as backgrounded when no resume follows a pause in time.
 */
package com.tencent.PmdCampus.comm.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.PmdCampus.presenter.im.NotificationHelper;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundTracker INSTANCE = new AppForegroundTracker();

    private static String TAG = AppForegroundTracker.class.getSimpleName();

    /**
     * Grace period between a pause and deciding that the app went to the background.
     */
    private final int backgroundDelayMs = 500; //ms

    private boolean inForeground = false;
    private boolean paused = true;

    /**
     * Created when the class is initialised, so it is bound to the looper of that thread.
     */
    private Handler handler = new Handler();
    private Runnable backgroundCheckTask;

    public static AppForegroundTracker getInstance() {
        return INSTANCE;
    }

    private AppForegroundTracker() {
    }

    public boolean isForeground() {
        return this.inForeground;
    }

    //should be called only once.
    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        // Cancels any earlier pending check, so only the latest pause can flip the state.
        if (backgroundCheckTask != null) {
            handler.removeCallbacks(backgroundCheckTask);
        }

        // run delayed check if we go background
        backgroundCheckTask = new Runnable() {
            @Override
            public void run() {
                // Re-checks paused in case a resume came in after the task was already queued.
                if (inForeground && paused) {
                    inForeground = false;
                }
            }
        };
        handler.postDelayed(backgroundCheckTask, backgroundDelayMs);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Any resumed activity clears the app's notifications before the state is updated.
        NotificationHelper.cancelNotifications(activity);
        paused = false;
        inForeground = true;

        if (backgroundCheckTask != null) {
            handler.removeCallbacks(backgroundCheckTask);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

}
