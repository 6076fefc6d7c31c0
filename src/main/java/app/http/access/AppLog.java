package app.http.access;

import android.util.Log;

/**
 * The access client's log.
 */
final class AppLog {

    static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
