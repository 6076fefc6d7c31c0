package com.tencent.uaf.async;

import android.os.Process;

import java.util.concurrent.atomic.AtomicBoolean;

class TaskWorker extends AbstractWorker {
   final PriorityAsyncTask task;

   TaskWorker(PriorityAsyncTask task) {
      this.task = task;
   }

   /**
    * Marks the task invoked first so postResultIfNotInvoked cannot post a second result. The work
    * then runs at thread priority 10, the Android background level.
    */
   public Object call() {
      PriorityAsyncTask priorityAsyncTask = this.task;
      AtomicBoolean invoked = priorityAsyncTask.mTaskInvoked;
      boolean bool = true;
      invoked.set(bool);
      Process.setThreadPriority(10);
      PriorityAsyncTask priorityAsyncTask1 = this.task;
      Object output = priorityAsyncTask1.doInBackground(this.params);
      return this.task.postResult(output);
   }
}
