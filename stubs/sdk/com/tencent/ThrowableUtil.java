/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Internal helpers: stack traces as text, and the callback of an HTTP post. */
public class ThrowableUtil {
    /** Result of an HTTP post. */
    public interface HttpCallback {
        void onSuccess(byte[] body);

        void onFail(String reason);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) return "";
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
