/* Stand-in for the Tencent raster map SDK: where the map camera looks (target) and its zoom level. */
package com.tencent.mapsdk.raster.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraPosition implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CameraPositionCreator();
    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat((float) target.getLatitude());
        dest.writeFloat((float) target.getLongitude());
        dest.writeFloat(zoom);
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }
}
