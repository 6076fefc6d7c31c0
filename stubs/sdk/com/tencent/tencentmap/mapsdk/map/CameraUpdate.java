/* Stand-in for the Tencent raster map SDK: a change of the camera, as made by CameraUpdateFactory. */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.a.j;

public final class CameraUpdate {
    private final j delegate;

    public CameraUpdate(j delegate) {
        this.delegate = delegate;
    }

    public j getCameraUpdateFactoryDelegate() {
        return delegate;
    }
}
