/* Stand-in for the Tencent raster map SDK: a marker placed on the map. */
package com.tencent.mapsdk.raster.model;

public final class Marker {
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean draggable;
    private boolean visible;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Each setter here only stores the value and no map is drawn, unlike the SDK, whose marker
     * moves on its map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
