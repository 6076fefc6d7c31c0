/*
 * Static entry points that each create a new UpgradeTask and start one operation on it: a server
 * upgrade check, a local cache-size query, or a feedback submission. Results come back
 * asynchronously through the callback passed in.
 */
package com.tencent.PmdCampus.module.update;

import android.content.Context;

import com.tencent.PmdCampus.module.update.callback.UpgradeListener;
import com.tencent.PmdCampus.module.update.task.UpgradeTask;
import com.tencent.uaf.callback.AsyncCallback;

public class UpgradeHelper {

    public static void startUpgrade(Context context, UpgradeListener callback) {

        // A new task per call, because the task keeps its request code and inputs in instance
        // fields set just before it executes.
        UpgradeTask task = new UpgradeTask();
        task.startUpgrade(context, callback);
    }

    public static void startLocalUpgrade(Context context, AsyncCallback callback) {

        UpgradeTask task = new UpgradeTask();
        task.startLocalUpgrade(context, callback);
    }

    public static void startFeedback(Context context, AsyncCallback callback, String feedback) {

        UpgradeTask task = new UpgradeTask();
        task.startFeedback(context, callback, feedback);
    }
}
