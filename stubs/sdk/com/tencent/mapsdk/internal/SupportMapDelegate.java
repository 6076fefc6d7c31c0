/* Stand-in for the Tencent raster map SDK: what a map fragment does — makes the map view and passes its lifecycle on. */
package com.tencent.mapsdk.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.a.ae;

public class SupportMapDelegate implements PolylineDelegate {
    private Activity activity;
    private ae mapView;
    private DismissDialogListener options;

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedState) {
        mapView = new ae(activity != null ? activity : inflater.getContext());
        mapView.a(savedState);
        return mapView;
    }

    @Override
    public void onInflate(Activity activity, DismissDialogListener options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.a_4().g_4();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.a_5();
        }
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.b();
            mapView = null;
        }
    }

    @Override
    public void onDestroy() {
        onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.b(outState);
        }
    }

    public ae getMapView() {
        return mapView;
    }
}
