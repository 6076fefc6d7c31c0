/*
 * Base activity that ties one map container to the Android lifecycle through static fields shared
 * by every subclass instance. onCreate records the saved Bundle and marks the newest activity as
 * owner. setMapView then stores the container and hands it that Bundle, so it must run after
 * onCreate to get the right state. Pause, restart, resume and save-state callbacks forward to the
 * container when one is set, and only the owning activity tears it down in onDestroy.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mapsdk.a.ae;

/**
 * 使用地图组件的activity都应当继承于{@link MapActivity}。
 */

public abstract class MapActivity extends Activity {

    /**
     * 暂存状态。
     */
    private static Bundle savedState;

    /**
     * 地图容器。
     */
    private static ae mapView;

    /**
     * 最近创建的activity，地图容器归其所有。
     */
    private static MapActivity owner;

    /**
     * 设置地图容器。
     * 
     * @param mapView
     *            封装好的地图容器
     */
    public static void setMapView(ae mapView) {
        // Because the field is static, a second call replaces the container for all MapActivity
        // instances, and the previous one is not torn down here.
        MapActivity.mapView = mapView;
        mapView.a(savedState);
    }

    /**
     * 会在生命周期的此方法中恢复保存的map状态。
     * 
     * @param savedInstanceState
     *            需要恢复的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is overwritten on every create, with null on a fresh start, and setMapView passes
        // whatever value it holds at that moment.
        savedState = savedInstanceState;
        owner = this;
    }

    /**
     * 会在生命周期的此方法中销毁mapview。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because setMapView may never have been called. Only the latest created
        // activity destroys and clears the field.
        if (owner == this) {
            if (mapView != null) {
                mapView.b();
                mapView = null;
            }
            owner = null;
        }
    }

    /**
     * 会在生命周期的此方法中暂停mapview的本轮渲染。
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers lifecycle callbacks that arrive before setMapView or after the
        // owner's onDestroy has cleared the field.
        if (mapView != null) {
            mapView.a_5();
        }
    }

    /**
     * 会在生命周期的此方法中暂停mapview的本轮渲染。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mapView != null) {
            mapView.a_5();
        }
    }

    /**
     * 会在生命周期的此方法中继续mapview渲染。
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
        	mapView.a_4().g_4();
        
            mapView.a().a_4().a();
            mapView.a().a_4().a(1);
            mapView.a().a_4().a(true);
            mapView.a().a_4().b(0);
        }
    }

    /**
     * 储存状态。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The container writes into the same outState Bundle that the next onCreate receives,
        // closing the save and restore loop.
        if (mapView != null) {
            mapView.b(outState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
