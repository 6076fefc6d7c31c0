/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

/** The SDK's link to the service: the app id it serves and the main-thread handler. */
public class IMMsfCoreProxy {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final IMMsfCoreProxy instance = new IMMsfCoreProxy();
    private int sdkAppId;

    public static IMMsfCoreProxy get() {
        return instance;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
