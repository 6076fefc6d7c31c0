/*
 * Runs background work on an executor and reports progress and the result through a shared
 * MessageHandler, in the style of Android's AsyncTask. executeOnExecutor moves the task from
 * PENDING to RUNNING, stores the arguments in a TaskWorker and submits the future. The worker
 * calls doInBackground and posts the result, and the handler's finish then calls onPostExecute or
 * onCancelled and marks the task FINISHED. Each instance runs once. With a PriorityThreadPool
 * executor, the future can also be re-prioritised, paused and resumed.
 */
package com.tencent.uaf.async;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PriorityAsyncTask<Params, Progress, Result> {
   private static final String LOG_TAG = "PriorityAsyncTask";
   static final int MESSAGE_POST_RESULT = 1;
   static final int MESSAGE_POST_PROGRESS = 2;
   private static final Executor PRIORITY_THREAD_EXECUTOR;
   private static final MessageHandler sHandler;
   /**
    * Held per instance despite its name. It is the executor that execute uses, and it is replaced
    * by whichever executor the task was last submitted to, which pause and resume then check.
    */
   private Executor sDefaultExecutor;
   private volatile Status mStatus;
   private final AtomicBoolean mCancelled;
   /**
    * Set by TaskWorker.call when the background work starts and read by postResultIfNotInvoked.
    */
   final AtomicBoolean mTaskInvoked;
   private final AbstractWorker mWorker;
   private final PriorityFutureTask mFuture;

   public PriorityAsyncTask() {
      this.sDefaultExecutor = PRIORITY_THREAD_EXECUTOR;
      this.mStatus = Status.PENDING;
      this.mCancelled = new AtomicBoolean();
      this.mTaskInvoked = new AtomicBoolean();
      this.mWorker = new TaskWorker(this);
      this.mFuture = new ResultFutureTask(this, this.mWorker);
   }

   /**
    * Reading sHandler makes the static block run on the calling thread if it has not run yet. A
    * Handler built without a looper binds to that thread's looper, so call this on the thread that
    * should receive results.
    */
   public static void init() {
      sHandler.getLooper();
   }

   /**
    * Posts only when the worker never started. Once TaskWorker.call has set mTaskInvoked, the
    * worker posts its own result, so a result is not posted twice.
    */
   final void postResultIfNotInvoked(Object result) {
      if(!this.mTaskInvoked.get()) {
         this.postResult(result);
      }

   }

   /**
    * Returns the result unchanged so TaskWorker.call can post it and return it in one expression.
    */
   final Object postResult(Object result) {
      sHandler.obtainMessage(MESSAGE_POST_RESULT, new TaskMessage(this, new Object[]{result})).sendToTarget();
      return result;
   }

   public final Status getStatus() {
      return this.mStatus;
   }

   protected abstract Result doInBackground(Params ... params);

   protected void onPreExecute() {
   }

   protected void onPostExecute(Result result) {
   }

   protected void onProgressUpdate(Progress ... values) {
   }

   protected void onCancelled(Result result) {
      this.onCancelled();
   }

   protected void onCancelled() {
   }

   public final boolean isCancelled() {
      return this.mCancelled.get();
   }

   /**
    * The flag is set before the future is cancelled and whatever that returns, so a result still
    * waiting in the handler goes to onCancelled.
    */
   public final boolean cancel(boolean mayInterruptIfRunning) {
      this.mCancelled.set(true);
      return this.mFuture.cancel(mayInterruptIfRunning);
   }

   /**
    * Blocks the caller until the future completes.
    */
   public final Result get() throws InterruptedException, ExecutionException {
      return (Result) this.mFuture.get();
   }

   public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return (Result) this.mFuture.get(timeout, unit);
   }

   public final PriorityAsyncTask execute(Params ... params) {
      return this.executeOnExecutor(this.sDefaultExecutor, params);
   }

   /**
    * Only a PENDING task may start; RUNNING or FINISHED throws. onPreExecute runs on the calling
    * thread before submission. The arguments are stored in the worker before the future is handed
    * to the executor, so the background call sees them.
    */
   public final PriorityAsyncTask executeOnExecutor(Executor exec, Params ... params) {
      if(this.mStatus != Status.PENDING) {
         switch(this.mStatus) {
         case RUNNING:
            throw new IllegalStateException("Cannot execute task: the task is already running.");
         case FINISHED:
            throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
         default:
            break;
         }
      }

      this.mStatus = Status.RUNNING;
      this.onPreExecute();
      this.mWorker.params = params;
      this.sDefaultExecutor = exec;
      exec.execute(this.mFuture);
      return this;
   }

   /**
    * Values are dropped once the task is cancelled. Otherwise they reach onProgressUpdate on the
    * handler's thread.
    */
   protected final void publishProgress(Progress ... values) {
      if(!this.isCancelled()) {
         sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new TaskMessage(this, values)).sendToTarget();
      }
   }

   /**
    * Called on the handler's thread when a MESSAGE_POST_RESULT arrives.
    */
   final void finish(Object result) {
      if(this.isCancelled()) {
         this.onCancelled((Result) result);
      } else {
         this.onPostExecute((Result) result);
      }

      this.mStatus = Status.FINISHED;
   }

   /**
    * A null executor is ignored, so the previous one stays.
    */
   protected void setExecutor(Executor executor) {
      if(executor != null) {
         this.sDefaultExecutor = executor;
      }
   }

   /**
    * The priority changes ordering only where the executor's queue reads it, as
    * PriorityLinkedBlockingQueue does.
    */
   public void setPriority(int priority) {
      if(this.mFuture != null) {
         this.mFuture.setPriority(priority);
      }
   }

   public void resetStartTime() {
      if(this.mFuture != null) {
         this.mFuture.setStartTime(System.currentTimeMillis());
      }
   }

   /**
    * Succeeds only for a future that is neither done nor cancelled on an executor that is a
    * PriorityThreadPool. Every other case returns false and changes nothing.
    */
   public boolean pause() {
      boolean paused;
      if(this.mFuture != null && !this.mFuture.isCancelled() && !this.mFuture.isDone()) {
         if(!(this.sDefaultExecutor instanceof PriorityThreadPool)) {
            paused = false;
         } else {
            paused = ((PriorityThreadPool)this.sDefaultExecutor).pauseTask(this.mFuture);
         }
      } else {
         paused = false;
      }

      return paused;
   }

   /**
    * Applies the same conditions as pause and gives the task back to the pool's resumeTask.
    */
   public boolean resume() {
      boolean resumed;
      if(this.mFuture != null && !this.mFuture.isCancelled() && !this.mFuture.isDone()) {
         if(!(this.sDefaultExecutor instanceof PriorityThreadPool)) {
            resumed = false;
         } else {
            resumed = ((PriorityThreadPool)this.sDefaultExecutor).resumeTask(this.mFuture);
         }
      } else {
         resumed = false;
      }

      return resumed;
   }

   static {
      // Runs when the class is first used; the calling thread matters for the reason given at
      // init.
      PRIORITY_THREAD_EXECUTOR = ExecutorFactory.getExecutor(1);
      sHandler = new MessageHandler();
   }

   public enum Status {
      PENDING,
      RUNNING,
      FINISHED
   }
}
