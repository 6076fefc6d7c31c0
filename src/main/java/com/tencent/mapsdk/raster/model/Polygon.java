/*
 * Wraps a PolygonDelegate that holds the points, style and identity of a map polygon; the getters,
 * setters, equals, hashCode and remove all forward to it. The logic kept here is contains, a
 * point-in-polygon test that treats longitude as x and latitude as y. It returns true for a point
 * on any edge and otherwise counts how often a horizontal ray toward longitude 180 crosses the
 * ring, where an odd count means inside.
 */
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.internal.PolygonDelegate;

import java.util.List;

/**
 * 用来在地图上绘制一个多边形，可以设置多边形的边框和多边形的填充颜色，这些样式可以随时修改。
 */
public final class Polygon {
    private PolygonDelegate delegate;

    /**
     * @param polygonDelegate 多边形的实际实现
     */
    public Polygon(PolygonDelegate polygonDelegate) {
        this.delegate = polygonDelegate;
    }

    /**
     * 判断传入的点是否在多边形的区域内
     * 
     * @param gpsPoint 坐标点
     * @return true 在区域内，false 不在区域内
     */
    public boolean contains(LatLng gpsPoint) {
        // Points are read from the delegate on every call; with fewer than two, the loop never
        // runs and the result is false.
        List<LatLng> latLngs = delegate.getPoints();

        boolean inThis = false;
        double testXLng = gpsPoint.getLongitude();
        double testYLat = gpsPoint.getLatitude();

        // 射线从测试点水平延伸到经度180
        double maxXLng = 180.0;

        int myUpPointCount = 0;

        // Edges join consecutive list entries, and the last point joins back to the first.
        for (int i = 0; latLngs.size() > 1 && i < latLngs.size(); i++) {
            double spointXLng = latLngs.get(i).getLongitude();
            double spointYLat = latLngs.get(i).getLatitude();
            double epointXLng = latLngs.get((i + 1) % latLngs.size()).getLongitude();
            double epointYLat = latLngs.get((i + 1) % latLngs.size()).getLatitude();

            // 判断点在线段上
            inThis = LatLngBoundsBuilder.isOnSegment(testXLng, testYLat, spointXLng, spointYLat, epointXLng,
                    epointYLat);
            // A point on an edge counts as inside at once.
            if (inThis) {
                return inThis;
            }

            // 判断水平线和线段平行则跳过
            double delta = Math.abs(epointYLat - spointYLat);
            // Horizontal edges lie parallel to the ray and never add a crossing.
            if (delta < 1e-09) {
                inThis = false;
                continue;
            }

            // 判断横纵坐标（x经度,y纬度）
            if (LatLngBoundsBuilder.isOnSegment(spointXLng, spointYLat, testXLng, testYLat, maxXLng, testYLat)) {
                if (spointYLat > epointYLat)
                    myUpPointCount++;

                continue;
            } else if (LatLngBoundsBuilder.isOnSegment(epointXLng, epointYLat, testXLng, testYLat, maxXLng, testYLat)) {
                if (epointYLat > spointYLat)
                    myUpPointCount++;

                continue;
            }

            // 判断小区域线段相交
            {
                // The (testYLat - testYLat) terms are zero, so a = n / m is the position along the
                // edge and b = p / m the position along the ray; a crossing needs both within
                // 0..1.
                double m = (epointXLng - spointXLng) * (testYLat - testYLat) - (epointYLat - spointYLat)
                        * (maxXLng - testXLng);
                double n = (spointYLat - testYLat) * (maxXLng - testXLng) - (spointXLng - testXLng)
                        * (testYLat - testYLat);
                double p = (epointXLng - spointXLng) * (spointYLat - testYLat) - (spointXLng - testXLng)
                        * (epointYLat - spointYLat);

                // m is zero only when the test longitude is exactly 180, and that edge then adds
                // nothing.
                if (m != 0) {
                    double a = n / m;
                    double b = p / m;
                    boolean isCrossed = (a >= 0.0 && a <= 1.0) && (b >= 0.0 && b <= 1.0);
                    if (isCrossed) {
                        myUpPointCount++;
                    }

                    continue;
                }
            }

        }

        // Example: square (0,0),(0,2),(2,2),(2,0) and point (1,1). Edge (2,2)-(2,0) gives m = 358,
        // a = 0.5 and b = 2/358, so it is crossed. Edge (0,0)-(0,2) gives b < 0, and the
        // horizontal edges are skipped. The count of 1 is odd, so the point is inside.
        if (myUpPointCount % 2 == 0)
            inThis = false;
        else
            inThis = true;

        return inThis;
    }

    /**
     * Equality depends on the delegates' isSameAs, not on the wrapper instances; hashCode below
     * also comes from the delegate.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Polygon))
            return false;

        return delegate.isSameAs(((Polygon) obj).delegate);
    }

    /**
     * 获取多边形的填充颜色
     * 
     * @return
     */
    public int getFillColor() {
        return delegate.fillColor;
    }

    /**
     * 获取多边形Id
     * 
     * @return
     */
    public String getId() {
        return delegate.getId();
    }

    /**
     * 获取多边形的坐标点
     * 
     * @return 坐标点
     */
    public List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    /**
     * 获取多边形区域的边框颜色
     * 
     * @return 多边形区域的边框颜色
     */
    public int getStrokeColor() {
        return delegate.strokeColor;
    }

    /**
     * 获取多边形的边框宽度，单位像素
     * 
     * @return 多边形的边框宽度
     */
    public float getStrokeWidth() {
        return delegate.strokeWidth;
    }

    /**
     * 获取多边形的Z轴值
     * 
     * @return z轴值
     */
    public float getZIndex() {
        return delegate.getZIndex();
    }

    @Override
    public int hashCode() {
        return delegate.getHashCode();
    }

    /**
     * 判断多边形是否可见
     * 
     * @return true可见
     */
    public boolean isVisible() {
        return delegate.isVisible();
    }

    /**
     * 从地图上移除此多边形
     */
    public void remove() {
        delegate.remove();
    }

    /**
     * 设置多边形填充颜色
     * 
     * @param color
     */
    public void setFillColor(int color) {
        delegate.setFillColor(color);
    }

    /**
     * 设置多边形的坐标点列表
     * 
     * @param points
     */
    public void setPoints(List<LatLng> points) {
        delegate.setPoints(points);
    }

    /**
     * 设置多边形区域的边框颜色
     * 
     * @param color 边框颜色
     */
    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    /**
     * 设置多边形的边框宽度，单位像素
     * 
     * @param width 多边形的边框宽度
     */
    public void setStrokeWidth(float width) {
        delegate.setStrokeWidth(width);
    }

    /**
     * 设置多边形是否可见
     * 
     * @param visible true可见
     */
    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    /**
     * 设置多边形的z轴值
     * 
     * @param zIndex
     */
    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }
}
