/* Stand-in for the Tencent raster map SDK: told when the map has loaded. */
package com.tencent.tencentmap.mapsdk.map;

public interface OnLoadedListener {

    void onMapLoaded();
}
