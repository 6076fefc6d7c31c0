package com.tencent.uaf.async;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds a new executor for each call. An unknown type returns null.
 */
public class ExecutorFactory {
   private static volatile int poolSize = 0;
   private static final ThreadFactory sThreadFactory = new AsyncThreadFactory();

   ExecutorFactory() {
   }

   public static Executor getExecutor(int executorType) {
      Object exec = null;
      // Computed on the first call and then reused. Two threads making their first call at the
      // same time may both compute it.
      if(poolSize == 0) {
         poolSize = PoolSizeCalculator.computePoolSize();
      }

      switch(executorType) {
      // Type 1 has poolSize core threads and a queue of 10. Extra threads, up to 128, start only
      // when the queue is full.
      case 1:
         long keepAliveTime = 60L;
         TimeUnit unit = TimeUnit.SECONDS;
         LinkedBlockingQueue workQueue = new LinkedBlockingQueue(10);
         int corePoolSize = poolSize;
         exec = new PriorityThreadPool(corePoolSize, 128, keepAliveTime, unit, workQueue);
         break;
      // Type 2 runs one task at a time.
      case 2:
         boolean hasHoneycomb = PlatformUtil.hasHoneycomb();
         if(hasHoneycomb) {
            exec = new SerialExecutor();
         } else {
            ThreadFactory threadFactory1 = sThreadFactory;
            ExecutorService executorService = Executors.newSingleThreadExecutor(threadFactory1);
            exec = executorService;
         }
         break;
      // Type 3 has a fixed poolSize*2 threads and a one-slot queue, with AbortPolicy. With
      // poolSize 3, 6 tasks run and 1 waits; the 8th throws RejectedExecutionException.
      case 3:
         int maximumPoolSize1 = poolSize * 2;
         long keepAliveTime1 = 60L;
         TimeUnit unit1 = TimeUnit.SECONDS;
         ArrayBlockingQueue workQueue1 = new ArrayBlockingQueue(1);
         int corePoolSize1 = poolSize * 2;
         ThreadFactory threadFactory3 = sThreadFactory;
         ThreadPoolExecutor.AbortPolicy handler1 = new ThreadPoolExecutor.AbortPolicy();
         exec = new PriorityThreadPool(corePoolSize1, maximumPoolSize1, keepAliveTime1, unit1, workQueue1, threadFactory3, handler1);
         break;
      // Type 4 has 5 core threads. When it is saturated, the oldest queued task is discarded.
      case 4:
         long keepAliveTime2 = 60L;
         TimeUnit unit2 = TimeUnit.SECONDS;
         LinkedBlockingQueue workQueue2 = new LinkedBlockingQueue(10);
         ThreadFactory threadFactory2 = sThreadFactory;
         ThreadPoolExecutor.DiscardOldestPolicy handler2 = new ThreadPoolExecutor.DiscardOldestPolicy();
         PriorityThreadPool priorityThreadPool = new PriorityThreadPool(5, 128, keepAliveTime2, unit2, workQueue2, threadFactory2, handler2);
         exec = priorityThreadPool;
      }

      return (Executor)exec;
   }
}
