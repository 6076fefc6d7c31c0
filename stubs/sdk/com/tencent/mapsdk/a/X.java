/* Stand-in for the Tencent raster map SDK (map core, kept under the name the code uses): the map behind a map view. */
package com.tencent.mapsdk.a;

import android.view.View;

import com.tencent.mapsdk.internal.ProjectionDelegate;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.tencent.tencentmap.mapsdk.map.Projection;

public class X {
    public final MapEngine a_5;
    private final UiSettings uiSettings = new UiSettings();

    public X(View view) {
        this.a_5 = new MapEngine(view);
    }

    /** The current camera. */
    public CameraPosition a_5() {
        return a_5.getCameraPosition();
    }

    /** Applies a camera update at once. */
    public void a(CameraUpdate update) {
        a_5.moveCamera(update.getCameraUpdateFactoryDelegate());
    }

    public Projection a_6() {
        return new Projection(new ProjectionDelegate(this));
    }

    public UiSettings a_4() {
        return uiSettings;
    }

    public void refresh() {
        a_5.g_4();
    }
}
