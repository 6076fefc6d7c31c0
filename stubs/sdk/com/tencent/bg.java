/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Offline push listener: handles a push that arrives while the app is in the background. */
public interface bg {
    void a(bh notification);
}
