/* Stand-in for the Tencent raster map SDK: the box between a south-west and a north-east corner. */
package com.tencent.mapsdk.raster.model;

public class LatLngBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    public LatLng getCenter() {
        double lat = (southwest.getLatitude() + northeast.getLatitude()) / 2;
        double west = southwest.getLongitude();
        double east = northeast.getLongitude();
        double lng = west <= east ? (west + east) / 2 : ((west + east + 360) / 2) % 360;
        return new LatLng(lat, lng > 180 ? lng - 360 : lng);
    }

    public boolean contains(LatLng point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        double west = southwest.getLongitude();
        double east = northeast.getLongitude();
        boolean inLng = west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
        return southwest.getLatitude() <= lat && lat <= northeast.getLatitude() && inLng;
    }

    /** Degrees to go west from longitude west to reach lng. */
    static double westDistance(double west, double lng) {
        return ((west - lng) % 360 + 360) % 360;
    }

    /** Degrees to go east from longitude east to reach lng. */
    static double eastDistance(double east, double lng) {
        return ((lng - east) % 360 + 360) % 360;
    }
}
