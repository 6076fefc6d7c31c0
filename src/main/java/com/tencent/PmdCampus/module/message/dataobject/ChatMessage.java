package com.tencent.PmdCampus.module.message.dataobject;

/**
 * Heartbeat sent on the push connection, with the last known position of the device (0 when
 * unknown).
 */
public class ChatMessage {
    private double lat;
    private double lng;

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
