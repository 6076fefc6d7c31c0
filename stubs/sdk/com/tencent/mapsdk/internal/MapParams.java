/* Stand-in for the Tencent raster map SDK: constants of the map's geometry. */
package com.tencent.mapsdk.internal;

public class MapParams {
    public final double degreeToRadian = Math.PI / 180;
    /** Earth radius at the equator, in meters. */
    public final double earthRadius = 6378137;
}
