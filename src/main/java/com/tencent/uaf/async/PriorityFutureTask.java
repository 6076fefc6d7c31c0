/*
 * A FutureTask that carries a priority, 2 by default and kept within 1 to 3, plus a settable start
 * time.
 */
package com.tencent.uaf.async;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask extends FutureTask {
   private int priority = 2;
   private long startTime = 0L;

   public PriorityFutureTask(Callable callable) {
      super(callable);
   }

   public int getPriority() {
      return this.priority;
   }

   /**
    * Clamps the value: 5 becomes 3, 0 or any negative value becomes 1, and 1 to 3 stay as given.
    */
   public void setPriority(int priority) {
      int clamped;
      if(priority > 3) {
         clamped = 3;
      } else {
         clamped = priority;
      }

      this.priority = clamped;
      if(priority < 1) {
         clamped = 1;
         this.priority = clamped;
      }

   }

   public void setStartTime(long time) {
      this.startTime = time;
   }
}
