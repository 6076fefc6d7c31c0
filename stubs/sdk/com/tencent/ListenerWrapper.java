/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal wrapper of an ImLogoutListener that the core calls back. */
public abstract class ListenerWrapper {
    protected ImLogoutListener listener;

    protected ListenerWrapper(ImLogoutListener listener) {
        this.listener = listener;
    }

    public abstract void onSuccess();

    public abstract void onError(int code, String desc);
}
