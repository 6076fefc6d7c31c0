/*
 * Holds one latitude and longitude pair, and the no-argument constructor leaves both at 0.0.
 */
package com.tencent.PmdCampus.module.order.dataobject;

import java.io.Serializable;

/**
 * A position of an order, in degrees.
 */
public class Locate implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable while the two fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;
    private double lat;
    private double lng;

    public Locate() {
    }

    public Locate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
