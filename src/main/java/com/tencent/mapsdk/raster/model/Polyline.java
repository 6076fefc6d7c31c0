package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.internal.PolylineDelegate;

import java.util.List;

/**
 * 一条由端对端的线段组成的线，你可以控制它的宽度，颜色和它组成的线段的z轴值。
 */
public class Polyline {
    private final PolylineDelegate delegate;

    /**
     * @param polylineDelegate 折线的实际实现
     */
    public Polyline(PolylineDelegate polylineDelegate) {
        // The wrapper keeps no state: every call forwards to the delegate.
        this.delegate = polylineDelegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Polyline)) {
            return false;
        }
        // Equality and hashCode both go through the delegate, so wrappers of the same delegate are
        // equal.
        return delegate.isSameAs(((Polyline) obj).delegate);
    }

    /**
     * 返回颜色值，十六进制表示
     * 
     * @return
     */
    public int getColor() {
        return delegate.getColor();
    }

    /**
     * 返回折线id
     * 
     * @return String id
     */
    public String getId() {
        return delegate.getId();
    }

    /**
     * 返回折线坐标点集合列表
     * 
     * @return 折线坐标点集合列表
     */
    public List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    /**
     * 返回折线的宽度，单位为像素Pixel
     * 
     * @return
     */
    public float getWidth() {
        return delegate.getWidth();
    }

    /**
     * 返回折线的 zIndex 值
     * 
     * @return 折线的 zIndex 值
     */
    public float getZIndex() {
        return delegate.getZIndex();
    }

    @Override
    public int hashCode() {
        return delegate.getHashCode();
    }

    /**
     * 返回折线是否为虚线
     * 
     * @return
     */
    public boolean isDottedLine() {
        return delegate.isDottedLine();
    }

    /**
     * 获得折线是否设置了测地线
     * 
     * @return boolean geodesic 是否设置了测地线
     */
    public boolean isGeodesic() {
        return delegate.isGeodesic();
    }

    /**
     * 返回折线是否可见
     * 
     * @return boolean visible
     */
    public boolean isVisible() {
        return delegate.isVisible();
    }

    /**
     * 从地图上删除折线
     */
    public void remove() {
        delegate.remove();
    }

    /**
     * 设置折线的颜色，十六进制表示
     * 
     * @param color 折线颜色
     */
    public void setColor(int color) {
        delegate.setColor(color);
    }

    /**
     * 设置折线为虚线
     * 
     * @param dottedLine 是否为虚线
     */
    public void setDottedLine(boolean dottedLine) {
        delegate.setDottedLine(dottedLine);
    }

    /**
     * 设置此折线的测地线开关
     * 
     * @param geodesic 测地线开关
     */
    public void setGeodesic(boolean geodesic) {
        // Nothing happens when the value is unchanged. Otherwise the points are read before the
        // switch and passed back after it, so the delegate receives the same points again under
        // the new mode.
        if (delegate.isGeodesic() != geodesic) {
            List<LatLng> oldPoints = getPoints();
            delegate.setGeodesic(geodesic);
            setPoints(oldPoints);
        }
    }

    /**
     * 设置折线的点坐标集合
     * 
     * @param points 折线的点坐标集合
     */
    public void setPoints(List<LatLng> points) {
        // setGeodesic relies on this call to hand the points back after a mode change.
        delegate.setPoints(points);
    }

    /**
     * 设置折线是否可见
     * 
     * @param visible 折线是否可见
     */
    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    /**
     * 设置折线的宽度，单位为像素Pixel
     * 
     * @param width
     */
    public void setWidth(float width) {
        delegate.setWidth(width);
    }

    /**
     * 设置折线的 zIndex 值
     * 
     * @param zIndex z值
     */
    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

}
