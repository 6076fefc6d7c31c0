/*
 * Measures elapsed wall-clock time between start and logCost calls that share a tag, and writes
 * the result to the log.
 */
package com.tencent.PmdCampus.comm.utils;

import android.util.LruCache;

public class PerformanceTimer {
    /**
     * Holds at most 30 tags. Once more are started, the least recently used start time is evicted
     * and its later logCost logs nothing.
     */
    private static LruCache<String, Long> timestamps = new LruCache<>(30);

    public static void start(String timerTag) {
        // Calling start again with the same tag overwrites the earlier start time.
        timestamps.put(timerTag, System.currentTimeMillis());
    }

    public static void logCost(String timerTag) {
        Long startMills = timestamps.get(timerTag);
        // A tag that was never started, or was evicted, is skipped silently.
        if (startMills == null)  {
            return;
        }

        // The entry is not removed, so each later logCost for the tag measures from the same
        // start.
        long cost = System.currentTimeMillis() - startMills;
        LogUtils.logInfo("Perform", "[" + timerTag + "] cost: " + cost + "ms");
    }
}
