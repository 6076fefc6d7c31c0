/* Stand-in for the Tencent raster map SDK: holds a map core and its geometry constants. */
package com.tencent.mapsdk.internal;

import com.tencent.mapsdk.a.X;

public class MapHolder {
    private final MapParams mapParams = new MapParams();
    public X map;

    public MapParams getMapParams() {
        return mapParams;
    }
}
