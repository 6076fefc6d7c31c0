/*
 * Creates each executor thread with a sequential name, numbering from 1.
 */
package com.tencent.uaf.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the executor threads "AsyncTask #n".
 */
class AsyncThreadFactory implements ThreadFactory {
    /**
     * Atomic so concurrent calls never reuse a number.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + count.getAndIncrement());
    }
}
