/*
 * A base activity that tracks its own pause and destroy state and writes foreground or background
 * into a shared preference. It also finishes itself when either of two local broadcasts arrives.
 * The receiver is registered in onCreate and unregistered in onDestroy, and subclasses can change
 * the reaction by overriding receiveCloseBroadcast. Toasts are dropped while the activity is
 * paused unless forced. isTopActivity compares this class with the top activity of the first
 * running task.
 */
package com.tencent.igame.base.view.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;

import java.util.List;

/**
 * Activity父类
 */
public class BaseActivity extends AppCompatActivity {

    public static final int ACTIVITY_RESULT_SUCCESS = 1;
    public static final int ACTIVITY_RESULT_FAILED = 2;
    public static final int ACTIVITY_RESULT_CANCEL = 3;
    public static final int ACTIVITY_RESULT_DO_NOTHING = 4;
    public static final int ACTIVITY_RESULT_CLOSE = 5;
    public static final int ACTIVITY_RESULT_RELOAD = 6;
    public static final int ACTIVITY_RESULT_JUMP = 7;

    protected boolean isOnPause = false;
    protected boolean isDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_action_close_app");
        intentFilter.addAction("broadcast_action_no_info");
        // Every instance registers on creation, so one local broadcast finishes each instance
        // whose receiver is still registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeAppReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
        // The shared flag is written on each resume and pause. When one screen pauses and another
        // resumes, the later resume sets it back to false.
        BasePref.setIsAppBg(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
        BasePref.setIsAppBg(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is only logged here.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeAppReceiver);
        } catch (IllegalArgumentException e) {
            Logger.e(e);
        }
    }

    /**
     * @return 屏幕密度
     */
    protected float getDensity() {
        return SystemUtils.getDensity(this);
    }

    protected boolean isOnPause() {
        return isOnPause;
    }

    public boolean isActivityDestroyed() {
        return isDestroyed;
    }

    public void showToast(int strId) {
        showToast(strId, false);
    }

    public void showToast(int strId, boolean isShow) {
        // The toast shows only if forced or if the activity is not paused.
        if (isShow || !isOnPause()) {
            Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(CharSequence toast) {
        showToast(toast, false);
    }

    public void showToast(CharSequence toast, boolean isShow) {
        if (isShow || !isOnPause()) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接收关闭广播
     */
    private BroadcastReceiver closeAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiveCloseBroadcast(intent);
        }
    };

    protected void receiveCloseBroadcast(Intent intent) {
        // Both actions finish the activity; a null intent does nothing.
        if (intent != null && intent.getAction().equals("broadcast_action_close_app")) {
            finish();
        } else if (intent != null && intent.getAction().equals("broadcast_action_no_info")) {
            finish();
        }
    }

    public boolean isTopActivity() {
        // Returns false when no task is returned, since the top name is then null.
        return this.getClass().getName().equals(getTopActivityName(this));
    }

    private String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Only the single most recent running task is requested.
        List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }
}
