/* Stand-in for the Tencent raster map SDK: an overlay on the map; overlay is the drawn part (itself here, as nothing is drawn). */
package com.tencent.mapsdk.internal;

public class OverlayDelegate {
    public final OverlayDelegate overlay = this;
    private boolean removed;

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
