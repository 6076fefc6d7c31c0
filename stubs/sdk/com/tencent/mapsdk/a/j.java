/*
 * Stand-in for the Tencent raster map SDK (camera update class, kept under the name the code
 * uses): one change of the camera, applied to a camera position on a view of a given size with
 * Web Mercator geometry (256 px world at zoom 0).
 */
package com.tencent.mapsdk.a;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class j {
    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 20f;
    private static final int TARGET = 0, POSITION = 1, TARGET_ZOOM = 2, BOUNDS = 3, SCROLL = 4, ZOOM_BY = 5, ZOOM_TO = 6;

    private final int kind;
    private LatLng latLng;
    private CameraPosition position;
    private LatLngBounds bounds;
    private float x;
    private float y;
    private float zoom;
    private int width;
    private int height;
    private int padding;
    private Point focus;

    private j(int kind) {
        this.kind = kind;
    }

    /** Moves the target, keeping the zoom. */
    public static j a(LatLng latLng) {
        j u = new j(TARGET);
        u.latLng = latLng;
        return u;
    }

    public static j b(LatLng latLng) {
        return a(latLng);
    }

    public static j a(CameraPosition position) {
        j u = new j(POSITION);
        u.position = position;
        return u;
    }

    public static j a(LatLng latLng, float zoom) {
        j u = new j(TARGET_ZOOM);
        u.latLng = latLng;
        u.zoom = zoom;
        return u;
    }

    /** Fits the bounds into the view, less padding on each side. */
    public static j a(LatLngBounds bounds, int padding) {
        return a(bounds, 0, 0, padding);
    }

    public static j a(LatLngBounds bounds, int width, int height, int padding) {
        j u = new j(BOUNDS);
        u.bounds = bounds;
        u.width = width;
        u.height = height;
        u.padding = padding;
        return u;
    }

    /** Pans by x, y pixels. */
    public static j a(float x, float y) {
        j u = new j(SCROLL);
        u.x = x;
        u.y = y;
        return u;
    }

    public static j b(float amount) {
        return a(amount, (Point) null);
    }

    public static j a(float amount, Point focus) {
        j u = new j(ZOOM_BY);
        u.zoom = amount;
        u.focus = focus;
        return u;
    }

    public static j a() {
        return b(1f);
    }

    public static j b() {
        return b(-1f);
    }

    public static j a(float zoom) {
        j u = new j(ZOOM_TO);
        u.zoom = zoom;
        return u;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** World x of a longitude, 0..1. */
    static double worldX(double lng) {
        return (lng + 180) / 360;
    }

    /** World y of a latitude, 0..1 from north to south. */
    static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** The camera after this change, on a view of viewWidth x viewHeight pixels. */
    public CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        LatLng target = current.getTarget();
        float currentZoom = current.getZoom();
        switch (kind) {
            case TARGET:
                return new CameraPosition(latLng, currentZoom);
            case POSITION:
                return new CameraPosition(position.getTarget(), clampZoom(position.getZoom()));
            case TARGET_ZOOM:
                return new CameraPosition(latLng, clampZoom(zoom));
            case BOUNDS: {
                int w = (width > 0 ? width : viewWidth) - 2 * padding;
                int h = (height > 0 ? height : viewHeight) - 2 * padding;
                LatLng sw = bounds.getSouthwest();
                LatLng ne = bounds.getNortheast();
                double dx = (worldX(ne.getLongitude()) - worldX(sw.getLongitude()) + 1) % 1;
                double dy = Math.abs(worldY(sw.getLatitude()) - worldY(ne.getLatitude()));
                float fit = MAX_ZOOM;
                if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
                    double scale = Math.min(dx > 0 ? w / (dx * 256) : Double.MAX_VALUE, dy > 0 ? h / (dy * 256) : Double.MAX_VALUE);
                    fit = (float) (Math.log(scale) / Math.log(2));
                }
                return new CameraPosition(bounds.getCenter(), clampZoom(fit));
            }
            case SCROLL: {
                double size = worldSize(currentZoom);
                double wx = worldX(target.getLongitude()) + x / size;
                double wy = Math.max(0, Math.min(1, worldY(target.getLatitude()) + y / size));
                return new CameraPosition(new LatLng(latitude(wy), longitude(((wx % 1) + 1) % 1)), currentZoom);
            }
            case ZOOM_BY: {
                float newZoom = clampZoom(currentZoom + zoom);
                if (focus == null || viewWidth == 0) {
                    return new CameraPosition(target, newZoom);
                }
                // Keeps the focus point at the same place on screen.
                double factor = 1 - Math.pow(2, currentZoom - newZoom);
                double size = worldSize(currentZoom);
                double wx = worldX(target.getLongitude()) + (focus.x - viewWidth / 2.0) / size * factor;
                double wy = worldY(target.getLatitude()) + (focus.y - viewHeight / 2.0) / size * factor;
                return new CameraPosition(new LatLng(latitude(wy), longitude(wx)), newZoom);
            }
            case ZOOM_TO:
            default:
                return new CameraPosition(target, clampZoom(zoom));
        }
    }
}
