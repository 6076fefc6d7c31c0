/*
 * Static factory that wraps each camera request in a new CameraUpdate and delegates building its
 * content to overloads of com.tencent.mapsdk.a.j, chosen by argument types. The class is final and
 * keeps no state, so every call returns a fresh CameraUpdate. MapController obtains all its
 * CameraUpdates from these methods before applying them or handing them to the animated path.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class CameraUpdateFactory {

    /**
     * This method and newLatLng both take only a LatLng, but they call different j overloads, a
     * and b.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(latLng));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(cameraPosition));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.b(latLng));
    }

    /**
     * The padding is passed through unchanged. MapController's zoomToSpan methods pass 10 here.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(bounds, padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height,
            int padding) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(bounds, width, height, padding));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(latLng, zoom));
    }

    /**
     * The offsets are passed as given. MapController.scrollBy supplies them together with a
     * duration.
     */
    public static CameraUpdate scrollBy(float x, float y) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(x, y));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.b(amount));
    }

    /**
     * MapController's zoomInFixing and zoomOutFixing call this with amounts 10 and -10 around a
     * screen point.
     */
    public static CameraUpdate zoomBy(float amount, Point focus) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(amount, focus));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a());
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(com.tencent.mapsdk.a.j.b());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(com.tencent.mapsdk.a.j.a(zoom));
    }
}
