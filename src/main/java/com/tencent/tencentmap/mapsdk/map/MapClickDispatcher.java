/*
 * Passes map click coordinates received through b to an optional OnMapHitListener's onMapClick.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.a.w;
import com.tencent.mapsdk.raster.model.LatLng;

final class MapClickDispatcher implements w {
    private final OnMapHitListener listener;

    MapClickDispatcher(OnMapHitListener onMapHitListener) {
        this.listener = onMapHitListener;
    }

    @Override
    public final void b(LatLng latLng) {
        // With no listener set, the click is dropped silently.
        if (this.listener != null) {
            this.listener.onMapClick(latLng);
        }
    }
}
