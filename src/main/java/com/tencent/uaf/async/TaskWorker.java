package com.tencent.uaf.async;

import android.os.Process;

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
      this.task.mTaskInvoked.set(true);
      Process.setThreadPriority(10);
      return this.task.postResult(this.task.doInBackground(this.params));
   }
}
