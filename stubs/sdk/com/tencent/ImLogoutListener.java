/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal listener of core calls without a value. */
public interface ImLogoutListener {
    void onSuccess();

    void onError(int code, String desc);
}
