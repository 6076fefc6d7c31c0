/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal helper: stack traces as text. */
public class StackTraceUtil {
    public static String getStackTraceString(Throwable t) {
        return ThrowableUtil.getStackTraceString(t);
    }
}
