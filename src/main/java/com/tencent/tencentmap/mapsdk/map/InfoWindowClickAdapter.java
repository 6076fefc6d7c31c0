/*
 * Forwards info-window clicks, received through the PolylineDelegate callback, to an
 * OnInforWindowClickListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.internal.PolylineDelegate;
import com.tencent.mapsdk.raster.model.Marker;

final class InfoWindowClickAdapter implements PolylineDelegate {
	private final OnInforWindowClickListener infoWindowClickListener;

	InfoWindowClickAdapter(OnInforWindowClickListener infoWindowClickListener) {
		this.infoWindowClickListener = infoWindowClickListener;
	}
	
	@Override
	public final void onInfoWindowClick(Marker marker) {
		// A null listener is accepted at construction, and clicks are then silently dropped.
		if (this.infoWindowClickListener != null) {
			this.infoWindowClickListener.onInforWindowClick(marker);
		}
	}
}
