/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.qalsdk.core;

/** Network state of the SDK's link. */
public class NetConnInfoCenter {
    /** Server time in seconds; the server is this process, so it is the local clock. */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }
}
