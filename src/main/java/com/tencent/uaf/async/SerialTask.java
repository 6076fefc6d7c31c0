/*
 * Wraps a task so that its SerialExecutor starts the next task when this one ends.
 */
package com.tencent.uaf.async;

class SerialTask implements Runnable {
   final SerialExecutor owner;
   private final Runnable runnable;

   SerialTask(SerialExecutor owner, Runnable r) {
      this.owner = owner;
      this.runnable = r;
   }

   /**
    * The finally block keeps the chain going even when the task throws.
    */
   public void run() {
      try {
         this.runnable.run();
      } finally {
         this.owner.scheduleNext();
      }

   }
}
