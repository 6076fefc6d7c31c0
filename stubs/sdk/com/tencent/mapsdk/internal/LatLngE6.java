/* Stand-in for the Tencent raster map SDK: a position in millionths of a degree. */
package com.tencent.mapsdk.internal;

public class LatLngE6 {
    public final int latitudeE6;
    public final int longitudeE6;

    public LatLngE6(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
