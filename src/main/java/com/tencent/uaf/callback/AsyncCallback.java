package com.tencent.uaf.callback;

import com.tencent.uaf.async.AsyncResult;

/**
 * Receives the outcome of a BaseAsyncTask on the main thread, keyed by the task's request code.
 */
public interface AsyncCallback {

    void onAsyncCallback(int requestCode, AsyncResult asyncResult);
}
