/*
 * Prints a throwable's stack trace to standard error; nothing else is recorded.
 */
package com.tencent.PmdCampus.emoji;

public class ThrowableLogger {
    public static void logThrowable(Throwable e) {
        e.printStackTrace();
    }
}
