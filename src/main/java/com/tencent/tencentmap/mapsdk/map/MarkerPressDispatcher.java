/*
 * Hands pressed markers received through a_21 to an optional OnMarkerPressListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.a.w;
import com.tencent.mapsdk.raster.model.Marker;

final class MarkerPressDispatcher implements w {
    private final OnMarkerPressListener listener;

    MarkerPressDispatcher(OnMarkerPressListener onMarkerPressListener) {
        this.listener = onMarkerPressListener;
    }

    @Override
    public final boolean a_21(Marker marker) {
        if (this.listener != null) {
            this.listener.onMarkerPressed(marker);
        }
        // Returns true whether or not a listener exists, so every marker press reports the same
        // result to the caller.
        return true;
    }
}
