/*
 * Pairs a task with the values that its handler message delivers.
 */
package com.tencent.uaf.async;

class TaskMessage {
    final PriorityAsyncTask task;
    final Object[] data;

    TaskMessage(PriorityAsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
