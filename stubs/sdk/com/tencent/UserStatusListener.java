/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal listener of the user's status. */
public interface UserStatusListener {
    void onUserStatusChanged(UserStatus status);
}
