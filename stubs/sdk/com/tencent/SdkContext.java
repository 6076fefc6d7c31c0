/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal state of the SDK in the process. */
public class SdkContext {
    private static final SdkContext instance = new SdkContext();
    private volatile boolean storageReady;

    public static SdkContext getInstance() {
        return instance;
    }

    public void setStorageReady(boolean ready) {
        storageReady = ready;
    }

    public boolean isStorageReady() {
        return storageReady;
    }
}
