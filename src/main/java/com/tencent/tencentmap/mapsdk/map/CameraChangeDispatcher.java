/*
 * Relays camera position updates to an optional OnMapCameraChangeListener. Before notifying, it
 * copies each position's target into the controller's defaultCenter, so the controller keeps the
 * last reported target.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.a.w;
import com.tencent.mapsdk.raster.model.CameraPosition;

final class CameraChangeDispatcher implements w {
    private MapController controller;
    private final OnMapCameraChangeListener cameraListener;

    CameraChangeDispatcher(MapController mapController, OnMapCameraChangeListener onMapCameraChangeListener) {
        this.controller = mapController;
        this.cameraListener = onMapCameraChangeListener;
    }

    /**
     * Sets defaultCenter before notifying, so a listener that reads the controller already sees
     * the new target; forwards to onCameraChange.
     */
    @Override
    public final void a(CameraPosition cameraPosition) {
        this.controller.defaultCenter = cameraPosition.getTarget();
        cameraPosition.getZoom();
        if (this.cameraListener != null) {
            this.cameraListener.onCameraChange(cameraPosition);
        }
    }

    /**
     * Same as a but forwards to onCameraChangeFinish; with a null listener only defaultCenter
     * changes.
     */
    @Override
    public final void b(CameraPosition cameraPosition) {
        this.controller.defaultCenter = cameraPosition.getTarget();
        cameraPosition.getZoom();
        if (this.cameraListener != null) {
            this.cameraListener.onCameraChangeFinish(cameraPosition);
        }
    }
}
