/*
 * Stand-in for the old crash report SDK's entry class (kept under the name the code uses).
 * Nothing is uploaded: once started, an uncaught exception is written, with the user id, to a
 * file in the native-crash folder it was given (or the app's files folder), then passed on.
 */
package com.tencent.feedback.eup;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class d {
    private static String userId;
    private static File crashDir;
    private static boolean installed;

    /** Starts crash reporting. */
    public static synchronized void a(Context context, boolean isMainProcess) {
        if (crashDir == null) {
            crashDir = context.getFilesDir();
        }
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                write(thread, error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    /** The user crashes are filed under. */
    public static synchronized void a(Context context, String uid) {
        userId = uid;
    }

    /** Where crash files go (the second argument switches native-crash detail, not used here). */
    public static synchronized void a(Context context, String path, boolean detail) {
        crashDir = new File(path);
    }

    private static synchronized void write(Thread thread, Throwable error) {
        if (crashDir == null) {
            return;
        }
        crashDir.mkdirs();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + System.currentTimeMillis() + ".txt")));
            try {
                out.println("user=" + userId + " thread=" + thread.getName());
                error.printStackTrace(out);
            } finally {
                out.close();
            }
        } catch (IOException ignored) {
            // nothing more can be done while crashing
        }
    }
}
