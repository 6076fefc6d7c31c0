/* Stand-in for the Tencent raster map SDK: told when the map is long-pressed. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

public interface OnMapLongPressListener {

    void onMapLongPress(LatLng latLng);
}
