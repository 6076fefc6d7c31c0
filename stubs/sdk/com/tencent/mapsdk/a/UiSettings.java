/* Stand-in for the Tencent raster map SDK: the map's control settings, kept as set (nothing draws them). */
package com.tencent.mapsdk.a;

public class UiSettings {
    private int logoPosition;
    private boolean scaleControlsEnabled;
    private int scaleViewPosition;

    /** Back to the default settings. */
    public void a() {
        logoPosition = 0;
        scaleControlsEnabled = false;
        scaleViewPosition = 0;
    }

    public void a(int position) {
        logoPosition = position;
    }

    public void a(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void b(int position) {
        scaleViewPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public int getScaleViewPosition() {
        return scaleViewPosition;
    }
}
