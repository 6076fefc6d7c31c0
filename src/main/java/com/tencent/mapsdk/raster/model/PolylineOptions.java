package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定义地图折线类，这个折线由一组经纬度数组表示，可以设置折线点，折线颜色，折线宽度，虚线/实线等地图折线所需要的一些属性
 */
public final class PolylineOptions {
    /**
     * Defaults: solid line, not geodesic, visible, opaque black, width 10 pixels, z-index 0.
     */
    private boolean dottedLine = false;
    private boolean geodesic = false;
    private boolean visible = true;
    private int color = 0xff000000;
    private float width = 10f;
    private float zIndex;
    private final List<LatLng> points;

    /**
     * 创建新的PolylineOptions对象
     */
    public PolylineOptions() {
        // The list is created once and never replaced. Points keep their call order, and
        // duplicates and nulls are taken unchecked.
        points = new ArrayList<LatLng>();
    }

    /**
     * 添加坐标点
     * 
     * @param latLong 坐标
     * @return 用于链式调用
     */
    public PolylineOptions add(LatLng latLong) {
        points.add(latLong);
        return this;
    }

    /**
     * 添加多个坐标点
     * 
     * @param latLongs 多个坐标
     * @return 用于链式调用
     */
    public PolylineOptions add(LatLng... latLongs) {
        // Appends in array order; a call with no arguments adds nothing.
        points.addAll(Arrays.asList(latLongs));
        return this;
    }

    /**
     * 添加多个坐标点
     */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /**
     * 设置折线的颜色，十六进制表示
     * 
     * @param color
     * @return 用于链式调用
     */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * 设置此折线的测地线开关
     * 
     * @param isGeodesic 测地线开关
     * @return 用于链式调用
     */
    public PolylineOptions geodesic(boolean isGeodesic) {
        // Only the flag is stored here; no points are changed.
        this.geodesic = isGeodesic;
        return this;
    }

    /**
     * 返回颜色值，十六进制表示
     * 
     * @return
     */
    public int getColor() {
        return color;
    }

    /**
     * 返回折线坐标点集合列表
     * 
     * @return 折线坐标点集合列表
     */
    public List<LatLng> getPoints() {
        // Returns the live list, not a copy, so changes made through it alter these options.
        return this.points;
    }

    /**
     * 返回折线的宽度，单位为像素Pixel
     * 
     * @return
     */
    public float getWidth() {
        return width;
    }

    /**
     * 返回折线的 zIndex 值
     * 
     * @return float zIndex zIndex 值
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * 返回折线是否为虚线
     * 
     * @return
     */
    public boolean isDottedLine() {
        return dottedLine;
    }

    /**
     * 返回测地线开关设置属性
     * 
     * @return boolean geodesic 测地线
     */
    public boolean isGeodesic() {
        return geodesic;
    }

    /**
     * 返回折线是否可见
     * 
     * @return boolean visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置折线为虚线
     * 
     * @return
     */
    public PolylineOptions setDottedLine(boolean dottedLine) {
        // Unlike the other setters this one carries a set prefix, but it likewise returns this for
        // chaining.
        this.dottedLine = dottedLine;
        return this;
    }

    /**
     * 设置折线是否可见
     * 
     * @param visible 折线是否可见
     * @return 用于链式调用
     */
    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * 设置折线的宽度，单位为像素Pixel
     * 
     * @param width
     * @return
     */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /**
     * 设置折线的 zIndex 值
     * 
     * @param zIndex z值
     * @return 用于链式调用
     */
    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
