/*
 * Turns GeoPoint, LatLng and screen-offset requests into CameraUpdates and applies them to the map
 * core given by setMap. It also wraps caller listeners in adapters before registering them there.
 * Most methods dereference mapCore, so setMap must come first. Most moves go through
 * applyCameraUpdate, which applies at once, animates or drops the update depending on
 * animateEnabled and the duration. The Runnable form of animateTo and both zoomToSpan forms skip
 * that path and apply directly. E6 integer positions are converted to degrees, and the current
 * zoom is read back as a truncated int so moves keep it.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.mapsdk.a.X;
import com.tencent.mapsdk.a.q;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.LatLngBoundsBuilder;

/**
 * 地图控制类 可以通过该类和封装号的地图容器进行交互
 */
public class MapController {
    protected X mapCore;
    /**
     * Fallback centre in degrees, replaced by the camera target each time getCenter runs.
     */
    LatLng defaultCenter = new LatLng(39.91669, 116.39716);
    /**
     * Defaults to true, so unless setAnimateEable(false) is called, every move takes the timed
     * path and a non-positive duration is dropped.
     */
    private boolean animateEnabled = true;

    /**
     * 获取缩放级别
     */
    private int getZoomLevel() {
        // The cast truncates rather than rounds: a camera zoom of 12.7 yields 12, so moves that
        // "keep" the zoom can lower it by the fraction.
        return (int) mapCore.a_5().getZoom();
    }

    /**
     * 工具函数，将底层的地理位置以LatLng返回
     */
    private static LatLng toLatLng(q geo) {
        // Divides fields a and b by one million, for example a = 39916690 becomes latitude
        // 39.91669.
        return new LatLng(geo.a / 1e6, geo.b / 1e6);
    }

    /**
     * 工具函数，将GeoPoint转为cameraUpdate
     */
    private CameraUpdate toCameraUpdate(q geo) {
        return CameraUpdateFactory.newCameraPosition(new CameraPosition(toLatLng(geo), getZoomLevel()));
    }

    /**
     * 工具函数，统一将mapCore操作转入scheduler
     * 
     * @param cameraUpdate
     * @param durationMs
     *            动画时间，开启动画时不大于0则不执行
     * @param callback
     */
    private void applyCameraUpdate(final CameraUpdate cameraUpdate, long durationMs, CancelableCallback callback) {
        // With animation off, the update is applied synchronously and any callback gets onFinish
        // right away; the duration is ignored.
        if (!animateEnabled) {
            mapCore.a(cameraUpdate);
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // With animation on, a duration of 0 or less returns without applying anything and without
        // calling the callback.
        if (durationMs <= 0) {
            return;
        }
        // Passes the delegate taken from the CameraUpdate, not the update itself, along with the
        // duration and callback.
        mapCore.a_5.a(cameraUpdate.getCameraUpdateFactoryDelegate(), durationMs, callback);
    }

    /**
     * 获取中心点
     * 
     */
    protected final LatLng getCenter() {
        // As a side effect, this caches the current target in defaultCenter, so that field always
        // holds the last centre read.
        defaultCenter = mapCore.a_5().getTarget();
        return defaultCenter;
    }

    /**
     * 注册错误监听器
     */
    protected final void registerErrorListener() {
    	mapCore.a_5.h(new EmptyMapListener());
    }

    /**
     * 从当前地点动画式移动到设置地点
     * 
     * @param geopoint
     */
    public void animateTo(GeoPoint geopoint) {
        // Uses a fixed 1000 ms duration and no callback, and keeps the current truncated zoom.
        applyCameraUpdate(toCameraUpdate(new q(geopoint.getLatitudeE6(), geopoint.getLongitudeE6())), 1000, null);
    }

    /**
     * 以callback立即移动到设定地点
     * 
     * @param geopoint
     * @param callback
     */
    public void animateTo(GeoPoint geopoint, final long durationMs, final CancelableCallback callback) {
        q trgGeo = new q(geopoint.getLatitudeE6(), geopoint.getLongitudeE6());
        // The target is rebuilt from E6 values, and the current truncated zoom is reapplied so
        // only the position changes.
        int sriginalZoom = getZoomLevel();
        applyCameraUpdate(CameraUpdateFactory.newLatLngZoom(toLatLng(trgGeo), sriginalZoom), durationMs, callback);
    }

    /**
     * 动画型移动地图到设置点(查找周边会用到)
     * 
     * @param geopoint
     * @param runnable
     */
    public void animateTo(GeoPoint geopoint, Runnable runnable) {
        // Moves the camera at once whatever the animation setting; the runnable runs right after.
        mapCore.a(toCameraUpdate(new q(geopoint.getLatitudeE6(), geopoint.getLongitudeE6())));
        // A null runnable throws here after the camera has already moved.
        runnable.run();
    }

    /**
     * 根据指定的pos进行平移
     * 
     * @param locData
     *            ,移动到的目标pos
     */
	public void animateTo(LatLng locData, long durationMs, CancelableCallback callback) {
		// Unlike the GeoPoint forms, the LatLng is used as given, with no E6 conversion.
		applyCameraUpdate(
				CameraUpdateFactory.newCameraPosition(new CameraPosition(locData, getZoomLevel())), durationMs,
				callback);
	}

    /**
     * 获取地图的投影
     */
    public Projection getProjection() {
        return mapCore.a_6();
    }

    /**
     * 截图，结果由OnScreenShotListener返回
     * 
     * @param listener
     */
    public void getScreenShot(OnScreenShotListener listener) {
    	mapCore.a_5.i(new ScreenShotDispatcher(listener));
    }

    /**
     * 裁剪再截图
     * 
     * @param listener
     * @param rect
     */
    public void getScreenShot(OnScreenShotListener listener, Rect rect) {
		// The rect goes to the map core alongside the wrapped listener, so the capture is cropped
		// before the listener sees it.
		mapCore.a_5.a(new ScreenShotListenerAdapter(listener), rect);
    }

    public boolean isAnimateEable() {
        return animateEnabled;
    }

    /**
     * 将地图的中心移动到pos 这个是一个增量，时间为1s
     * 
     * @param x
     * @param y
     */
    public void scrollBy(float x, float y) {
        // The offsets are screen distances passed unchanged, with a fixed 1000 ms duration.
        applyCameraUpdate(CameraUpdateFactory.scrollBy(x, y), 1000, null);
    }

    /**
     * 将地图的中心移动到pos 这个是一个增量
     * 
     * @param x
     * @param y
     * @param timeMillis
     *            ，动画时间
     * @param callback
     */
    public void scrollBy(float x, float y, long timeMillis, CancelableCallback callback) {
        applyCameraUpdate(CameraUpdateFactory.scrollBy(x, y), timeMillis, callback);
    }

    public void setAnimateEable(boolean animateEnable) {
        this.animateEnabled = animateEnable;
    }

    /**
     * 设置地图中心
     * 
     * @param geo
     */
    public void setCenter(GeoPoint geo) {
        applyCameraUpdate(CameraUpdateFactory.newLatLngZoom(toLatLng(new q(geo.getLatitudeE6(), geo
                .getLongitudeE6())), getZoomLevel()), 1000, null);
    }

    /** 设置mapcore */
    public void setMap(X mapCore) {
        this.mapCore = mapCore;
    }

    /**
     * 设置InforWindow点击监听器
     */
    public void setOnInforWindowClickListener(OnInforWindowClickListener inforWindowClickListener) {
    	mapCore.a_5.g(new InfoWindowClickAdapter(inforWindowClickListener));
    }

    /**
     * 设置地图位置改变监听器
     * 
     * @param changeListener
     */
    public void setOnMapCameraChangeListener(OnMapCameraChangeListener changeListener) {
    	// The dispatcher receives this controller as well as the listener; setOnMarkerDragListener
    	// does the same.
    	mapCore.a_5.a(new CameraChangeDispatcher(this, changeListener));
    }

    /**
     * 设置地图单机事件监听器
     * 
     * @param hitListener
     */
    public void setOnMapHitListener(OnMapHitListener hitListener) {
    	mapCore.a_5.b(new MapClickDispatcher(hitListener));
    }

    /**
     * 设置地图加载完成监听器
     * 
     * @param loadedListener
     */
    public void setOnMapLoadedListener(OnLoadedListener loadedListener) {
    	mapCore.a_5.f(new MapLoadedAdapter(loadedListener));
    }

    /**
     * 设置地图长按事件监听器
     * 
     * @param mapLongClickListener
     */
    public void setOnMapPressClickLisener(OnMapLongPressListener mapLongClickListener) {
    	mapCore.a_5.c(new MapLongPressDispatcher(mapLongClickListener));
    }

    /**
     * 设置地图maker点击监听器
     * 
     * @param markerPressListener
     */
    public void setOnMarkerClickListener(OnMarkerPressListener markerPressListener) {
    	mapCore.a_5.d(new MarkerPressDispatcher(markerPressListener));
    }

    /**
     * 设置地图maker拖拽事件监听器
     * 
     * @param markerDragListener
     */
    public void setOnMarkerDragListener(OnMarkerDragedListener markerDragListener) {
    	mapCore.a_5.e(new MarkerDragAdapter(this, markerDragListener));
    }

    /**
     * 设置地图缩放级别
     */
    public void setZoom(int zoom) {
        // The int zoom is widened to float for zoomTo and passed with a fixed 1000 ms duration.
        applyCameraUpdate(CameraUpdateFactory.zoomTo(zoom), 1000, null);
    }

    /**
     * 停止动画
     */
    public void stopAnimte() {
    	mapCore.a_5.m();
    }

    /**
     * 将地图级别放大一级，以1s的动画时间
     */
    public void zoomIn() {
        applyCameraUpdate(CameraUpdateFactory.zoomIn(), 1000, null);
    }

    /**
     * 以1s的动画时间且以屏幕上的(x,y)为中心放大地图
     */
    public void zoomInFixing(int x, int y) {
        // Uses a zoom amount of 10 around the screen point; zoomOutFixing uses -10.
        applyCameraUpdate(CameraUpdateFactory.zoomBy(10, new Point(x, y)), 1000, null);
    }

    /**
     * 将地图级别缩小一级，以1s的动画时间
     */
    public void zoomOut() {
        applyCameraUpdate(CameraUpdateFactory.zoomOut(), 1000, null);
    }

    /**
     * 以1s的动画时间且以屏幕上的(x,y)为中心缩小地图
     */
    public void zoomOutFixing(int x, int y) {
        applyCameraUpdate(CameraUpdateFactory.zoomBy(-10, new Point(x, y)), 1000, null);
    }

    /**
     * 将地图的span以latSpanE6和lngSpanE6的变化量进行变换
     * 
     * @param latSpanE6
     * @param lngSpanE6
     */
    public void zoomToSpan(int latSpanE6, int lngSpanE6) {
        // update new span
        LatLng xbottomLeft = new LatLng(
        		getCenter().getLatitude() - (double) latSpanE6 / 1e6 / 2, getCenter()
                        .getLongitude() + (double) lngSpanE6 / 1e6 / 2);
        LatLng xtopRight = new LatLng(getCenter()
        		.getLatitude() + (double) latSpanE6 / 1e6 / 2, getCenter()
                .getLongitude() - (double) lngSpanE6 / 1e6 / 2);
        // The corners lie half the span from the centre on each side. For example, latSpanE6 =
        // 2000000 around latitude 39.9 gives latitudes 38.9 and 40.9, and the builder turns these
        // into bounds.
        LatLngBounds updatedbounds = new LatLngBoundsBuilder().include(xbottomLeft).include(xtopRight).build();
        // This is applied directly with padding 10, so neither the animation flag nor any duration
        // affects it.
        mapCore.a(CameraUpdateFactory.newLatLngBounds(updatedbounds, 10));
    }

    /**
     * 将地图的span以一个矩形为span改变
     * 
     * @param topLeft
     *            ，左上角点
     * @param bottomRight
     *            ，右下角点
     */
    public void zoomToSpan(GeoPoint topLeft, GeoPoint bottomRight) {
        // Both corners pass through q and toLatLng, so their E6 values become degrees before the
        // bounds are built.
        q topLeftGeo = new q(topLeft.getLatitudeE6(), topLeft.getLongitudeE6());
        q bottomRightGeo = new q(bottomRight.getLatitudeE6(), bottomRight.getLongitudeE6());
        // update new span
        LatLngBounds bounds = new LatLngBoundsBuilder().include(toLatLng(topLeftGeo)).include(toLatLng(bottomRightGeo))
                .build();

        mapCore.a(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }
}
