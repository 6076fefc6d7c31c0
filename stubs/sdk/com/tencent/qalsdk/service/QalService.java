/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.qalsdk.service;

import android.content.Context;

/** The SDK's service; holds the application context once the SDK is initialised. */
public class QalService {
    public static Context context;
}
