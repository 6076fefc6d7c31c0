/*
 * Stand-in for the Tencent raster map SDK: the map's engine without a renderer. It keeps the
 * camera, applies camera updates at once (no animation; the callback is told it finished), turns
 * positions into screen pixels and back (Web Mercator on the view's size), and passes taps,
 * long presses and screenshots of the (empty) view to the listeners set on it.
 */
package com.tencent.mapsdk.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.tencent.mapsdk.internal.PolylineDelegate;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

public class MapEngine {
    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.91669, 116.39716), 10);
    private w cameraListener;
    private w clickListener;
    private w longPressListener;
    private w markerPressListener;
    private PolylineDelegate infoWindowListener;
    private PolylineDelegate dragListener;
    private PolylineDelegate errorListener;

    public MapEngine(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setCameraPosition(CameraPosition camera) {
        this.camera = camera;
    }

    public void moveCamera(j update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.a(camera);
            cameraListener.b(camera);
        }
    }

    /** Animated move: applied at once, then the callback hears it finished. */
    public void a(j update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Camera change listener. */
    public void a(w listener) {
        cameraListener = listener;
    }

    /** Tap listener. */
    public void b(w listener) {
        clickListener = listener;
    }

    /** Long-press listener. */
    public void c(w listener) {
        longPressListener = listener;
    }

    /** Marker press listener. */
    public void d(w listener) {
        markerPressListener = listener;
    }

    /** Marker drag listener. */
    public void e(PolylineDelegate listener) {
        dragListener = listener;
    }

    /** Loaded listener: there is nothing to load, so it is told at once. */
    public void f(PolylineDelegate listener) {
        listener.onMapLoaded();
    }

    /** Info window tap listener. */
    public void g(PolylineDelegate listener) {
        infoWindowListener = listener;
    }

    /** Error listener. */
    public void h(PolylineDelegate listener) {
        errorListener = listener;
    }

    /** Screenshot of the whole map. */
    public void i(w listener) {
        listener.a(snapshot(null));
    }

    /** Screenshot of a part of the map. */
    public void a(PolylineDelegate listener, Rect rect) {
        listener.onMapScreenShot(snapshot(rect));
    }

    /** Stops a camera animation; moves are never animated here. */
    public void m() {
    }

    /** The map view is shown again. */
    public void g_4() {
        view.invalidate();
    }

    void onTap(float x, float y) {
        if (clickListener != null) {
            clickListener.b(fromScreen(x, y));
        }
    }

    void onLongPress(float x, float y) {
        if (longPressListener != null) {
            longPressListener.c(fromScreen(x, y));
        }
    }

    void onScroll(float dx, float dy) {
        moveCamera(j.a(dx, dy));
    }

    public double worldSize() {
        return j.worldSize(camera.getZoom());
    }

    public int[] toScreen(LatLng latLng) {
        double size = worldSize();
        LatLng target = camera.getTarget();
        double x = (j.worldX(latLng.getLongitude()) - j.worldX(target.getLongitude())) * size + view.getWidth() / 2.0;
        double y = (j.worldY(latLng.getLatitude()) - j.worldY(target.getLatitude())) * size + view.getHeight() / 2.0;
        return new int[]{(int) Math.round(x), (int) Math.round(y)};
    }

    public LatLng fromScreen(float x, float y) {
        double size = worldSize();
        LatLng target = camera.getTarget();
        double wx = j.worldX(target.getLongitude()) + (x - view.getWidth() / 2.0) / size;
        double wy = j.worldY(target.getLatitude()) + (y - view.getHeight() / 2.0) / size;
        return new LatLng(j.latitude(Math.max(0, Math.min(1, wy))), j.longitude(((wx % 1) + 1) % 1));
    }

    private Bitmap snapshot(Rect rect) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (rect == null) {
            return bitmap;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, w, h)) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
