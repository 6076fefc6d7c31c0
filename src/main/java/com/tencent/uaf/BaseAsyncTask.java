/*
 * Base for background requests. A caller first runs start or init, which derives a task ID and
 * registers the task. It then runs execute or executeWithPriority, which submits the wrapped
 * ApiTask to one of three shared executors. requestData returns null here, and onResult turns a
 * CheckIdResult into network-state notifications and callback errors. Subclasses share the
 * application context, callback and requestCode fields.
 */
package com.tencent.uaf;

import android.content.Context;

import com.tencent.uaf.manager.NetworkStateManager;
import com.tencent.uaf.manager.TaskRegistry;
import com.tencent.uaf.async.ApiTask;
import com.tencent.uaf.async.ExecutorFactory;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.callback.AsyncCallback;
import com.tencent.uaf.util.Logger2;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;
import com.tencent.uaf.exception.UserKeyLostException;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.json.JSONException;

public abstract class BaseAsyncTask {
    /**
     * All three executors are static, so every task of every subclass shares them.
     */
    private static final Executor PRIORITY_THREAD_EXECUTOR = ExecutorFactory.getExecutor(1);
    private static final Executor fastExecutor = ExecutorFactory.getExecutor(2);
    private static final Executor singleExecutor = ExecutorFactory.getExecutor(3);
    protected AsyncCallback callback;
    private String className;
    protected Context context;
    private boolean cancelled = false;
    private ApiTask task;
    protected int requestCode;
    private String taskId;

    public BaseAsyncTask() {
        this.task = new ApiTask(this);
    }

    /**
     * Builds the ID as className_requestCode_millis; for example, a request code of 0 gives the
     * context class name, then "_0_", then the current time. Without a context, className is null
     * and the ID starts with "null".
     */
    private void init() {
        this.taskId = String.valueOf(this.className) + "_" + this.requestCode + "_" + System.currentTimeMillis();
        Logger2.e("AsyncTask ID:" + this.taskId);
        TaskRegistry.getInstance().registerTask(this.taskId, this);
    }

    /**
     * Keeps the application context rather than the passed one, while the class name for the ID
     * comes from the passed context.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.className = context.getClass().getName();
        }
        init();
    }

    /**
     * Calls init first, so the ID is built and registered before the callback is stored.
     */
    public void start(Context context, AsyncCallback asyncCallback) {
        init(context);
        this.callback = asyncCallback;
    }

    public void execute() {
        executeWithPriority(2);
    }

    /**
     * The mapping is not one to one: 1 uses the executor from getExecutor(2), 3 uses
     * getExecutor(3), and 2 or any other value, such as 7, uses getExecutor(1).
     */
    public void executeWithPriority(int priority) {
        switch (priority) {
            case 1:
                executeOn(fastExecutor);
                return;
            case 2:
            default:
                executeOn(PRIORITY_THREAD_EXECUTOR);
                return;
            case 3:
                executeOn(singleExecutor);
                return;
        }
    }

    /**
     * Resets ApiTask's start time just before submitting it with an empty argument array.
     */
    public void executeOn(Executor executor) {
        this.task.resetStartTime();
        this.task.executeOnExecutor(executor, new Void[0]);
    }

    public CheckIdResult requestData() throws NetErrorException, SocketException, UserKeyLostException, IOException, JSONException {
        return null;
    }

    /**
     * Logs the event before the cancel check. Code 0 with shouldNotify sends state 16, and a null
     * result sends the callback error 99 with a fixed message. Any nonzero code goes to
     * handleError, and 91 also sends state 0. Both callback paths need a non-null callback.
     */
    public void onResult(CheckIdResult checkIdResult) {
        TaskRegistry.getInstance().logEvent(getClassName(), getTaskId());
        if (!this.cancelled) {
            if (checkIdResult != null && checkIdResult.shouldNotify() && checkIdResult.getResultCode() == 0) {
                NetworkStateManager.getInstance().notifyStateChange(16);
            }
            if (checkIdResult == null && this.callback != null) {
                AsyncResult asyncResult = new AsyncResult();
                asyncResult.errorCode = 99;
                asyncResult.errorMessage = "未知错误";
                if (this.callback != null) {
                    this.callback.onAsyncCallback(this.requestCode, asyncResult);
                }
            } else if (checkIdResult != null && checkIdResult.getResultCode() != 0 && this.callback != null) {
                checkIdResult.handleError(this.requestCode, this.callback);
                if (checkIdResult.getResultCode() == 91) {
                    NetworkStateManager.getInstance().notifyStateChange(0);
                }
            }
        }
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getClassName() {
        return this.className;
    }
}
