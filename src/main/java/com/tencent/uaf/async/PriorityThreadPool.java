/*
 * Extends ThreadPoolExecutor so that a queued task can be taken out of the work queue into a side
 * list of paused tasks and submitted again later. pauseTask and resumeTask move a Runnable between
 * the work queue and pendingTasks. purge uses the priority queue's own cleanup when the pool was
 * built with one.
 */
package com.tencent.uaf.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
   /**
    * The most tasks that can stay paused. Pausing one more cancels the oldest paused task first.
    */
   private int maxPending = 10;
   private LinkedBlockingQueue pendingTasks = new LinkedBlockingQueue();

   public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
   }

   public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
   }

   public void purge() {
      if(this.getQueue() instanceof PriorityLinkedBlockingQueue) {
         ((PriorityLinkedBlockingQueue)this.getQueue()).purge();
      } else {
         super.purge();
      }
   }

   /**
    * Returns false if the task is already paused. For example, with 10 tasks paused, the oldest is
    * polled and cancelled, then this task is removed from the work queue and appended.
    */
   public boolean pauseTask(Runnable run) {
      boolean paused = false;
      if(!this.pendingTasks.contains(run)) {
         // Cancel the oldest paused tasks once the limit is reached
         while(true) {
            if(this.pendingTasks.size() < this.maxPending) {
               break;
            }

            Runnable oldest = (Runnable)this.pendingTasks.poll();
            if(oldest != null && oldest instanceof PriorityFutureTask) {
               ((PriorityFutureTask)oldest).cancel(true);
            }
         }

         this.getQueue().remove(run);
         paused = this.pendingTasks.offer(run);
      }

      return paused;
   }

   /**
    * Resubmits the task through execute, so it may queue behind others. Returns whether the task
    * was removed from the paused list, and false for a task that was not paused.
    */
   public boolean resumeTask(Runnable task) {
      boolean resumed = false;

      if(pendingTasks != null && pendingTasks.contains(task)) {
         execute(task);
         resumed = pendingTasks.remove(task);
      }

      return resumed;
   }

}
