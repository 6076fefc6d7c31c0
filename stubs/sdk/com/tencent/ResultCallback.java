/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal result callback of the SDK core. */
public interface ResultCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
