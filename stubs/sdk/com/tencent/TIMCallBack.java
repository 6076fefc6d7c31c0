/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Result of an asynchronous SDK call that yields no value. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
