package com.tencent.igame.widget.imagefetcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One small thread pool per fetcher key. Removing a key shuts its pool down (pending loads are
 * dropped); the next load under that key gets a new pool.
 */
class ExecutorManager {
    private static final int POOL_SIZE = 3;
    private static final ExecutorManager instance = new ExecutorManager();
    private final Map<String, ExecutorService> executors = new HashMap<String, ExecutorService>();

    static ExecutorManager getInstance() {
        return instance;
    }

    synchronized ExecutorService getExecutorService(String key) {
        ExecutorService executor = executors.get(key);
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
            executors.put(key, executor);
        }
        return executor;
    }

    synchronized void removeExecutorService(String key) {
        ExecutorService executor = executors.remove(key);
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
