package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    /**
     * Stroke and fill both default to opaque black. Width defaults to 10, the polygon is visible,
     * and the z-index is 0.
     */
    private int strokeColor = 0xff000000;

    private int fillColor = 0xff000000;

    private float strokeWidth = 10f;

    private boolean visible = true;

    private float zIndex;

    private final List<LatLng> points;

    /**
     * 创建新的PolygonOptions对象
     */
    public PolygonOptions() {
        // The list is created once and never replaced. Points keep their call order, and
        // duplicates and nulls are taken unchecked.
        points = new ArrayList<LatLng>();
    }

    /**
     * 添加坐标点
     * 
     * @param latLng 坐标
     * @return PolygonOptions
     */
    public PolygonOptions add(LatLng latLng) {
        points.add(latLng);
        return this;
    }

    /**
     * 添加多个坐标点
     * 
     * @param latLngs 多个坐标
     * @return PolygonOptions
     */
    public PolygonOptions add(LatLng... latLngs) {
        // Appends in array order; a call with no arguments adds nothing.
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    /**
     * 添加多个坐标点
     * 
     * @param points
     * @return
     */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        // Any Iterable works here. It is walked once, in its own order.
        for (LatLng point : points) {
            this.points.add(point);
        }

        return this;
    }

    /**
     * 设置多边形的填充颜色
     * 
     * @param color
     * @return
     */
    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /**
     * 获得多边形的填充颜色
     * 
     * @return int color
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * 获得轮廓的坐标点集合
     * 
     * @return List<LatLng>
     */
    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so changes made through it alter these options.
        return points;
    }

    /**
     * 获得多边形的线条颜色
     * 
     * @return int color
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * 获得多边形的线条宽度
     * 
     * @return float strokeWidth 线条宽度
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 获得多边形轮廓的 zIndex
     * 
     * @return float zIndex
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * 判断轮廓是否可见
     * 
     * @return boolean visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置多边形闭合区域的边框颜色
     * 
     * @param color
     * @return
     */
    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /**
     * 设置多边形闭合区域的边框宽度
     * 
     * @param width
     * @return
     */
    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * 设置轮廓是否可见
     * 
     * @param visible boolean 是否可见
     * @return PolygonOptions
     */
    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 设置轮廓的 ZIndex
     * 
     * @param zIndex float
     * @return PolygonOptions
     */
    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
