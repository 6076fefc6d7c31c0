package com.tencent.uaf.async;

/**
 * Only moves forward: PENDING to RUNNING in executeOnExecutor, then FINISHED in finish.
 */
public enum PriorityAsyncTask$Status {
   PENDING,
   RUNNING,
   FINISHED
}
