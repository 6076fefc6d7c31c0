/*
 * Runs submitted tasks one after another. Each task is wrapped in a SerialTask and queued, and the
 * next starts only when the running one finishes.
 */
package com.tencent.uaf.async;

import android.annotation.TargetApi;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(11)
class SerialExecutor implements Executor {
   final ArrayDeque tasks = new ArrayDeque();
   Runnable active;

   /**
    * Starts a task at once only when no task is active.
    */
   public synchronized void execute(final Runnable r) {
      this.tasks.offer(new SerialTask(this, r));
      if (this.active == null) {
         this.scheduleNext();
      }
   }

   /**
    * Each task runs on a pool newly built by getExecutor(4). When the queue is empty, active
    * becomes null, so the next execute restarts the chain.
    */
   protected synchronized void scheduleNext() {
      Runnable runnable = (Runnable) this.tasks.poll();
      this.active = runnable;
      if (runnable != null) {
         ExecutorFactory.getExecutor(4).execute(this.active);
      }
   }
}
