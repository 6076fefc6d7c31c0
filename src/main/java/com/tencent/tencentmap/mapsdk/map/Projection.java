/*
 * Converts between geographic and screen coordinates. All pixel conversions pass straight to the
 * ProjectionDelegate. distanceBetween instead computes a spherical distance itself, reading only
 * the degree-to-radian factor from the delegate's map parameters.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.internal.LatLngE6;
import com.tencent.mapsdk.internal.MapParams;
import com.tencent.mapsdk.internal.ProjectionDelegate;
import com.tencent.mapsdk.raster.model.GeoPoint;

/**
 * 提供投影功能的类，可以在地理坐标与屏幕坐标间进行转换
 */
public class Projection {
    /**
     * Every method here depends on this delegate, and distanceBetween reaches its mapManager as
     * well.
     */
    final ProjectionDelegate delegate;

    public Projection(ProjectionDelegate projection) {
        this.delegate = projection;
    }



    /**
     * 计算两点之间的真实距离，单位：米.
     *
     * @param start - 开始位置
     * @param end   - 结束位置
     * @return 距离，单位：米
     */
    public double distanceBetween(GeoPoint start, GeoPoint end) {
        // Only degreeToRadian is read from these parameters.
        MapParams p = delegate.mapManager.getMapParams();

        LatLngE6 sm = new LatLngE6(start.getLatitudeE6(), start.getLongitudeE6());
        LatLngE6 em = new LatLngE6(end.getLatitudeE6(), end.getLongitudeE6());
        double startLng = (sm.longitudeE6 / 1E6);
        double startLat = (sm.latitudeE6 / 1E6);
        double endLng = (em.longitudeE6 / 1E6);
        double endLat = (em.latitudeE6 / 1E6);

        double lonA = startLng * p.degreeToRadian;
        double latA = startLat * p.degreeToRadian;
        double lonB = endLng * p.degreeToRadian;
        double latB = endLat * p.degreeToRadian;

        double mLonA = Math.sin(lonA);
        double mLatA = Math.sin(latA);
        double nLonA = Math.cos(lonA);
        double nLatA = Math.cos(latA);
        double mLonB = Math.sin(lonB);
        double mLatB = Math.sin(latB);
        double nLonB = Math.cos(lonB);
        double nLatB = Math.cos(latB);

        // Each point becomes a unit vector (cos lon·cos lat, sin lon·cos lat, sin lat), so the
        // straight-line distance between the two vectors is the chord through the sphere.
        double[] vectorA = new double[3];
        double[] vectorB = new double[3];
        vectorA[0] = nLonA * nLatA;
        vectorA[1] = mLonA * nLatA;
        vectorA[2] = mLatA;
        vectorB[0] = nLonB * nLatB;
        vectorB[1] = mLonB * nLatB;
        vectorB[2] = mLatB;

        // 弦长换算为圆心角的一半，再乘以地球直径（米）
        double dis = (float) (Math.asin(
                Math.sqrt(
                        (vectorA[0] - vectorB[0]) * (vectorA[0] - vectorB[0]) +
                                (vectorA[1] - vectorB[1]) * (vectorA[1] - vectorB[1]) +
                                (vectorA[2] - vectorB[2]) * (vectorA[2] - vectorB[2])) / 2) * 1.27420015798544E07);

        // The float cast limits the result to float precision. Identical points give 0. Two
        // equator points 90 degrees apart give a chord of √2, and asin(√2/2) = π/4, which
        // multiplied by 12742001.58 gives about 10007543 m.
        return dis;
    }

    /**
     * 将地理坐标点转换成屏幕坐标点
     *
     * @param geo 地理坐标
     * @param out 屏幕坐标点保存到 Point
     * @return Point类型
     */
    public Point toPixels(GeoPoint geo, Point out) {
        return delegate.toPixels(geo, out);
    }

    /**
     * 将屏幕坐标点转换成地理坐标点
     *
     * @param x     屏幕坐标x值
     * @param y     屏幕坐标y值
     * @return GeoPoint类型
     */
    public GeoPoint fromPixels(int x, int y) {
        return delegate.fromPixels(x, y);
    }

    /**
     * 计算指定米数在赤道上对应的屏幕像素数.
     *
     * @param meters 米
     * @return 像素数
     */
    public float metersToEquatorPixels(float meters) {
        return delegate.metersToEquatorPixels(meters);
    }

    /**
     * 计算指定距离对应的屏幕像素数.
     *
     * @return 像素数
     */
    public float metersToPixels(double lngDelta, double latDelta) {
        return delegate.metersToPixels(lngDelta, latDelta);
    }

}
