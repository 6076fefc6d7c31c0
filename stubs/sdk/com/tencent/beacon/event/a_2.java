/*
 * Stand-in for the Beacon statistics SDK's entry class (kept under the name the code uses).
 * Nothing is reported; it keeps its settings and a device id (qimei) made on first use and kept
 * in the app's preferences.
 */
package com.tencent.beacon.event;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class a_2 {
    private static Context context;
    private static String userId;
    private static boolean logEnabled;
    private static final List<String> domains = new ArrayList<String>();

    /** Starts the SDK. */
    public static synchronized void gg(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The user events are reported for. */
    public static synchronized void ex(String id) {
        userId = id;
    }

    /** Logging switches (debug log, detailed log). */
    public static synchronized void ag(boolean log, boolean detail) {
        logEnabled = log;
    }

    /** The report domains. */
    public static synchronized void dc(List<String> list) {
        domains.clear();
        domains.addAll(list);
    }

    /** The device id; empty before gg. */
    public static synchronized String xS() {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("beacon_stand_in", Context.MODE_PRIVATE);
        String qimei = prefs.getString("qimei", null);
        if (qimei == null) {
            qimei = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("qimei", qimei).apply();
        }
        return qimei;
    }
}
