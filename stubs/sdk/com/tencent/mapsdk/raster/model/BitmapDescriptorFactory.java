/* Stand-in for the Tencent raster map SDK: makes marker pictures. */
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromAsset(String file) {
        return new BitmapDescriptor(LatLngBoundsBuilder.loadAssetBitmap(file));
    }
}
