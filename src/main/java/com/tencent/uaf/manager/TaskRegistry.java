/*
 * Lazily created singleton that BaseAsyncTask calls to register tasks and log results. Both
 * registerTask and logEvent have empty bodies, so these calls have no effect.
 */
package com.tencent.uaf.manager;

import com.tencent.uaf.BaseAsyncTask;

import java.util.HashMap;

public class TaskRegistry {
    private static volatile TaskRegistry instance = null;
    private HashMap registry = new HashMap();

    private TaskRegistry() {
        this.registry = new HashMap();
    }

    /**
     * The volatile instance field lets the double-checked creation publish a fully constructed
     * object.
     */
    public static TaskRegistry getInstance() {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        return instance;
    }

    public void registerTask(String taskId, BaseAsyncTask baseAsyncTask) {
    }

    public void logEvent(String className, String taskId) {
    }
}
