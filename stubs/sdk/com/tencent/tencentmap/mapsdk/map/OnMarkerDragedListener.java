/* Stand-in for the Tencent raster map SDK: told as a marker is dragged. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Marker;

public interface OnMarkerDragedListener {

    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
}
