/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imsdk.util;

/** Times one request of the SDK for its quality report. */
public class QualityReportHelper {
    private final long start = System.currentTimeMillis();

    public long elapsed() {
        return System.currentTimeMillis() - start;
    }
}
