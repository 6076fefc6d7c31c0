package com.tencent.uaf.async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * The future a PriorityAsyncTask queues: when it ends without the worker having posted (cancelled
 * before it ran), the result is posted here, so finish always runs once.
 */
class ResultFutureTask extends PriorityFutureTask {
    private final PriorityAsyncTask task;

    ResultFutureTask(PriorityAsyncTask task, AbstractWorker worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            android.util.Log.w("PriorityAsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.postResultIfNotInvoked(null);
        }
    }
}
