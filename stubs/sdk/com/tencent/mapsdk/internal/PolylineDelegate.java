/*
 * Stand-in for the Tencent raster map SDK (internal delegate interface, kept under the name the
 * code uses). One interface stands for several of the map's internals; an implementer overrides
 * what it is: the map fragment's delegate (setActivity ... onSaveInstanceState), a listener
 * (onInfoWindowClick, onMapLoaded, onMarkerDrag*, onMapScreenShot) or a polyline (the rest).
 */
package com.tencent.mapsdk.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;

import java.util.Collections;
import java.util.List;

public interface PolylineDelegate {

    default void setActivity(Activity activity) {
    }

    default View onCreateView(LayoutInflater inflater, Bundle savedState) {
        return null;
    }

    default void onInflate(Activity activity, DismissDialogListener options) {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroyView() {
    }

    default void onDestroy() {
    }

    default void onLowMemory() {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onInfoWindowClick(Marker marker) {
    }

    default void onMapLoaded() {
    }

    default void onMarkerDragStart(Marker marker) {
    }

    default void onMarkerDrag(Marker marker) {
    }

    default void onMarkerDragEnd(Marker marker) {
    }

    default void onMapScreenShot(Bitmap bitmap) {
    }

    default String getId() {
        return String.valueOf(System.identityHashCode(this));
    }

    default boolean isSameAs(PolylineDelegate other) {
        return this == other;
    }

    default int getHashCode() {
        return System.identityHashCode(this);
    }

    default List<LatLng> getPoints() {
        return Collections.emptyList();
    }

    default void setPoints(List<LatLng> points) {
    }

    default int getColor() {
        return 0;
    }

    default void setColor(int color) {
    }

    default float getWidth() {
        return 0;
    }

    default void setWidth(float width) {
    }

    default float getZIndex() {
        return 0;
    }

    default void setZIndex(float zIndex) {
    }

    default boolean isDottedLine() {
        return false;
    }

    default void setDottedLine(boolean dottedLine) {
    }

    default boolean isGeodesic() {
        return false;
    }

    default void setGeodesic(boolean geodesic) {
    }

    default boolean isVisible() {
        return false;
    }

    default void setVisible(boolean visible) {
    }

    default void remove() {
    }
}
