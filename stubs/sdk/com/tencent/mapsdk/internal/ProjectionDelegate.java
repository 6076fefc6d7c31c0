/* Stand-in for the Tencent raster map SDK: converts between positions and screen pixels for the map's current camera. */
package com.tencent.mapsdk.internal;

import android.graphics.Point;

import com.tencent.mapsdk.a.X;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class ProjectionDelegate {
    public final MapHolder mapManager;

    public ProjectionDelegate(X map) {
        this.mapManager = new MapHolder();
        this.mapManager.map = map;
    }

    public Point toPixels(GeoPoint geo, Point out) {
        Point point = out != null ? out : new Point();
        int[] xy = mapManager.map.a_5.toScreen(new LatLng(geo.getLatitudeE6() / 1e6, geo.getLongitudeE6() / 1e6));
        point.set(xy[0], xy[1]);
        return point;
    }

    public GeoPoint fromPixels(int x, int y) {
        LatLng latLng = mapManager.map.a_5.fromScreen(x, y);
        return new GeoPoint((int) (latLng.getLatitude() * 1e6), (int) (latLng.getLongitude() * 1e6));
    }

    /** Pixels that so many meters take at the equator at the current zoom. */
    public float metersToEquatorPixels(float meters) {
        double metersPerPixel = 2 * Math.PI * mapManager.getMapParams().earthRadius / mapManager.map.a_5.worldSize();
        return (float) (meters / metersPerPixel);
    }

    /** Pixels that a distance of lngDelta x latDelta meters spans at the current zoom (its length). */
    public float metersToPixels(double lngDelta, double latDelta) {
        return metersToEquatorPixels((float) Math.sqrt(lngDelta * lngDelta + latDelta * latDelta));
    }
}
