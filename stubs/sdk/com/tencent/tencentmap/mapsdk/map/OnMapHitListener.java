/* Stand-in for the Tencent raster map SDK: told when the map is tapped. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;

public interface OnMapHitListener {

    void onMapClick(LatLng latLng);
}
