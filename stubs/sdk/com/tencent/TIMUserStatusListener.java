/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Told when the login is taken over elsewhere or the user sig expired. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
