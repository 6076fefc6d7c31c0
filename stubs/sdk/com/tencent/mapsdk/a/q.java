/* Stand-in for the Tencent raster map SDK (internal point class, kept under the name the code uses): a position in millionths of a degree, a = latitude, b = longitude. */
package com.tencent.mapsdk.a;

public class q {
    public final int a;
    public final int b;

    public q(int latitudeE6, int longitudeE6) {
        this.a = latitudeE6;
        this.b = longitudeE6;
    }
}
