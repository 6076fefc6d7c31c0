/*
 * Sends custom analytics events and API monitor stats through the StatService SDK. Events tied to
 * the user read a static cached User, loaded from UserPrefs on first need, and attach gender or
 * uid as key-value properties. Other methods forward event ids and string parameters unchanged.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.User;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;

import java.util.Properties;

public class StatHelper {
    /**
     * Loaded lazily once and never refreshed here. Because it is public static, any code can reset
     * it, and the next tracking call then reloads it from UserPrefs.
     */
    public static User currentUser;

    public static void trackGenderEvent(Context ctx, String eventId) {
        if (currentUser == null) {
            currentUser = UserPrefs.getUserInfo(ctx);
        }

        Properties prop = new Properties();
        // Only gender 1 maps to "男". Every other value, including 0 or unset, is reported as "女".
        if (currentUser.getGender() == 1) {
            prop.put("gender", "男");
        } else {
            prop.put("gender", "女");
        }

        StatService.trackCustomKVEvent(ctx, eventId, prop);
    }

    public static void trackCustomEvent(Context context, String eventId, String... params) {
        // The params varargs go straight to StatService as the event's arguments.
        StatService.trackCustomEvent(context, eventId, params);
    }

    public static void trackUserEvent(Context ctx, String eventId) {
        if (currentUser == null) {
            currentUser = UserPrefs.getUserInfo(ctx);
        }

        Properties prop = new Properties();
        // Reports the cached user's uid, so a changed login is reflected only if currentUser is
        // reset.
        prop.put("uid", currentUser.getUid());

        StatService.trackCustomKVEvent(ctx, eventId, prop);
    }

    public static void trackBeginEvent(Context context, String eventId, String... params) {
        StatService.trackCustomBeginEvent(context, eventId, params);
    }

    public static void trackPlayVideoError(Context context, String videoUrl) {
        if (currentUser == null) {
            currentUser = UserPrefs.getUserInfo(context);
        }

        Properties prop = new Properties();
        prop.put("uid", currentUser.getUid());
        // The failing video URL is sent under the "error" key, together with the uid.
        prop.put("error", videoUrl);

        StatService.trackCustomKVEvent(context, "PLAY_VIDEO_ERROR", prop);
    }

    public static void trackEndEvent(Context context, String eventId, String... params) {
        StatService.trackCustomEndEvent(context, eventId, params);
    }

    public static void reportApiMonitor(Context context, String monitorName, int reqSize, int respSize,
                                        long millisTook, int returnCode) {
        StatAppMonitor monitor = new StatAppMonitor(monitorName);
        monitor.setReqSize(reqSize);
        monitor.setRespSize(respSize);
        monitor.setMillisecondsConsume(millisTook);
        monitor.setReturnCode(returnCode);
        // Status 500 and above sets result type 1, everything else 0, so 404 gives 0 and 503 gives
        // 1.
        if (returnCode >= 500) {
            monitor.setResultType(1);
        } else {
            monitor.setResultType(0);
        }
        StatService.reportAppMonitorStat(context, monitor);
    }

    public static void trackEvent(Context context, String eventId) {
        // Calls trackCustomEvent with no params, which sends an empty varargs array.
        trackCustomEvent(context, eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, String... params) {
        trackCustomEvent(context, eventId, params);
    }
}
