/* Stand-in for the Tencent raster map SDK: the state of a polygon on the map. */
package com.tencent.mapsdk.internal;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonDelegate {
    private static int nextId;
    private final String id = "polygon" + (nextId++);
    private List<LatLng> points = new ArrayList<LatLng>();
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    private float zIndex;
    private boolean visible = true;
    private boolean removed;

    public String getId() {
        return id;
    }

    public boolean isSameAs(PolygonDelegate other) {
        return other != null && id.equals(other.id);
    }

    public int getHashCode() {
        return id.hashCode();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        removed = true;
    }
}
