/*
 * Relays the map-loaded callback from the PolylineDelegate side to an OnLoadedListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.internal.PolylineDelegate;

final class MapLoadedAdapter implements PolylineDelegate {
    private final OnLoadedListener loadedListener;

    MapLoadedAdapter(OnLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public final void onMapLoaded() {
        // A null listener is allowed, and the event is then ignored.
        if (this.loadedListener != null) {
            this.loadedListener.onMapLoaded();
        }
    }

}
