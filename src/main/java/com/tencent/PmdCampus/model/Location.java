package com.tencent.PmdCampus.model;

/**
 * The position of a location fix, as the location check sends it.
 */
public class Location {
    private float lat;
    private float lng;

    public Location(double lat, double lng) {
        this.lat = (float) lat;
        this.lng = (float) lng;
    }
}
