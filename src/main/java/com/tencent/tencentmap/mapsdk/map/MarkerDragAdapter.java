/*
 * Relays marker drag start, move and end events to an OnMarkerDragedListener, refreshing the
 * controller's map core before each move is passed on.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.internal.PolylineDelegate;
import com.tencent.mapsdk.raster.model.Marker;

final class MarkerDragAdapter implements PolylineDelegate {
    private final OnMarkerDragedListener markerDragListener;
    /**
     * Read only in onMarkerDrag and only when a listener is set, so it may be null only when the
     * listener is too.
     */
    private MapController controller;

    MarkerDragAdapter(MapController controller,OnMarkerDragedListener markerDragListener) {
        this.controller = controller;
        this.markerDragListener = markerDragListener;
    }


	@Override
	public final void onMarkerDragStart(Marker marker) {
		if (this.markerDragListener != null) {
			this.markerDragListener.onMarkerDragStart(marker);
		}

	}

	@Override
	public final void onMarkerDrag(Marker marker) {
		if (this.markerDragListener != null) {
			// The refresh is tied to the listener check, so with no listener, drag moves trigger
			// no refresh here.
			controller.mapCore.refresh();
			this.markerDragListener.onMarkerDrag(marker);
		}
	}

	@Override
	public final void onMarkerDragEnd(Marker marker) {
		if (this.markerDragListener != null) {
			this.markerDragListener.onMarkerDragEnd(marker);
		}
	}
}
