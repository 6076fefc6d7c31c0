/*
 * Builds a new executor for a numeric type on each call. Pool sizes come from a device-dependent
 * count that is computed once and cached in poolSize. Types 1, 3 and 4 give PriorityThreadPool
 * instances with different bounds and rejection handling, type 2 gives a one-at-a-time executor,
 * and any other type yields null.
 */
package com.tencent.uaf.async;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
   private static volatile int poolSize = 0;
   private static final ThreadFactory sThreadFactory = new AsyncThreadFactory();

   ExecutorFactory() {
   }

   public static Executor getExecutor(int executorType) {
      Object exec = null;
      // Zero means not yet computed; computePoolSize returns only 1, 2, 3 or 5.
      if(poolSize == 0) {
         poolSize = PoolSizeCalculator.computePoolSize();
      }

      // By ThreadPoolExecutor rules, types 1 and 4 add threads beyond the core count only once
      // their 10-slot queue is full. Type 3 has a fixed thread count and one queue slot, so a
      // submission made while every thread is busy and a task is queued throws
      // RejectedExecutionException. Type 4 instead drops its oldest queued task.
      switch(executorType) {
      case 1:
         exec = new PriorityThreadPool(poolSize, 128, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(10));
         break;
      case 2:
         if(PlatformUtil.hasHoneycomb()) {
            exec = new SerialExecutor();
         } else {
            exec = Executors.newSingleThreadExecutor(sThreadFactory);
         }
         break;
      case 3:
         exec = new PriorityThreadPool(poolSize * 2, poolSize * 2, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue(1), sThreadFactory, new ThreadPoolExecutor.AbortPolicy());
         break;
      case 4:
         exec = new PriorityThreadPool(5, 128, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(10), sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
      }

      return (Executor)exec;
   }
}
