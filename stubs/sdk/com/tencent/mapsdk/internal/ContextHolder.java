/* Stand-in for the Tencent raster map SDK: the application context the map works with. */
package com.tencent.mapsdk.internal;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
