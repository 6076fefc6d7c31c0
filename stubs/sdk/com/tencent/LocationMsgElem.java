/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Location element of the core messages, as MessageElem builds and reads it. */
public class LocationMsgElem extends MessageElem {
    private String desc = "";
    private double latitude;
    private double longitude;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LocationMsgElem() {
        elemType = TIMElemType.Location;
    }

}
