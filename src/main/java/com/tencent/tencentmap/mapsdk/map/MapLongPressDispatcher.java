/*
 * Forwards long-press coordinates received through c to an optional OnMapLongPressListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.a.w;
import com.tencent.mapsdk.raster.model.LatLng;

final class MapLongPressDispatcher implements w {
    private final OnMapLongPressListener listener;

    MapLongPressDispatcher(OnMapLongPressListener onMapLongPressListener) {
        this.listener = onMapLongPressListener;
    }

    @Override
    public final void c(LatLng latLng) {
        // The constructor accepts null, and in that case the long press is ignored.
        if (this.listener != null) {
            this.listener.onMapLongPress(latLng);
        }
    }
}
