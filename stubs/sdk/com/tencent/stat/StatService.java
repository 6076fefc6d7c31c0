/*
 * Stand-in for the MTA statistics SDK. Nothing is sent anywhere: each event is logged and kept,
 * newest last, in a bounded in-memory list that getEvents returns.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Each public method turns its arguments into one line of text, starting with a short action word,
 * and passes it to record. Once 500 lines are held, record drops the oldest before adding the new
 * one, then writes the line to the debug log. getEvents returns a copy taken under the same lock.
 * startStatService always answers true.
 */
public class StatService {
    private static final String TAG = "StatService";
    private static final int MAX_EVENTS = 500;
    private static final List<String> events = new ArrayList<String>();

    private static void record(String event) {
        synchronized (events) {
            if (events.size() >= MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
        Log.d(TAG, event);
    }

    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        record("start " + sdkVersion);
        return true;
    }

    public static void reportQQ(Context context, String qq) {
        record("qq " + qq);
    }

    public static void startNewSession(Context context) {
        record("newSession");
    }

    public static void testSpeed(Context context, Map<String, Integer> hostPorts) {
        record("testSpeed " + hostPorts);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void trackBeginPage(Context context, String pageName) {
        record("beginPage " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        record("endPage " + pageName);
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        record("event " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String... args) {
        record("beginEvent " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomEndEvent(Context context, String eventId, String... args) {
        record("endEvent " + eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        record("kvEvent " + eventId + " " + properties);
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
        record("monitor " + monitor);
    }

    public static void reportError(Context context, String error) {
        record("error " + error);
    }
}
