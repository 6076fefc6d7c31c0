/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Status of the logged-in user as the core reports it. */
public enum UserStatus {
    ONLINE, FORCE_OFFLINE, SIG_EXPIRED
}
