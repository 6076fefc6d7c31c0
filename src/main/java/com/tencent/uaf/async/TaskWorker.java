package com.tencent.uaf.async;

import android.os.Process;

class TaskWorker extends AbstractWorker {
   final PriorityAsyncTask task;

   TaskWorker(PriorityAsyncTask task) {
      this.task = task;
   }

   /**
    * Marks the task invoked first so postResultIfNotInvoked cannot post a second result. The work
    * then runs at the Android background thread priority.
    */
   public Object call() {
      this.task.mTaskInvoked.set(true);
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      return this.task.postResult(this.task.doInBackground(this.params));
   }
}
