/* Stand-in for the Tencent raster map SDK: told when a camera move ends or is cut short. */
package com.tencent.tencentmap.mapsdk.map;

public interface CancelableCallback {

    void onFinish();

    void onCancel();
}
