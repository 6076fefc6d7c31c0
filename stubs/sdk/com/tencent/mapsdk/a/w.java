/*
 * Stand-in for the Tencent raster map SDK (internal listener interface, kept under the name the
 * code uses). One interface for the map's events; a listener overrides the ones it wants:
 * a/b(CameraPosition) camera moving/stopped, b(LatLng) tap, c(LatLng) long press, a_21(Marker)
 * marker press (true when handled), a(Bitmap) screenshot.
 */
package com.tencent.mapsdk.a;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

public interface w {

    default void a(CameraPosition cameraPosition) {
    }

    default void b(CameraPosition cameraPosition) {
    }

    default void b(LatLng latLng) {
    }

    default void c(LatLng latLng) {
    }

    default boolean a_21(Marker marker) {
        return false;
    }

    default void a(Bitmap bitmap) {
    }
}
