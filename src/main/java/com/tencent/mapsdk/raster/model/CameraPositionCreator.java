/*
 * Rebuilds a CameraPosition from a Parcel by reading three floats in a fixed order: latitude,
 * longitude, then vertical angle. The parcel must hold them in exactly that order.
 */
package com.tencent.mapsdk.raster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CameraPositionCreator implements Parcelable.Creator  {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        float latitude = parcel.readFloat();
        float longitude = parcel.readFloat();
        float mapVerticalAngle = parcel.readFloat();
        return new CameraPosition(new LatLng(latitude, longitude), mapVerticalAngle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
