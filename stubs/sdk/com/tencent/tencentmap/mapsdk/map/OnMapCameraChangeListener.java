/* Stand-in for the Tencent raster map SDK: told as the camera moves and when it stops. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.CameraPosition;

public interface OnMapCameraChangeListener {

    void onCameraChange(CameraPosition cameraPosition);

    void onCameraChangeFinish(CameraPosition cameraPosition);
}
