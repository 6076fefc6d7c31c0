/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal source of the notifications the core posts to the main thread. */
public class CoreNotifyCallback {
}
