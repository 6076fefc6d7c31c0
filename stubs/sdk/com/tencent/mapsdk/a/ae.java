/*
 * Stand-in for the Tencent raster map SDK (map view, kept under the name the code uses): an empty
 * view that holds the map core; taps, long presses and drags on it reach the map's listeners and
 * camera. a(Bundle)/b(Bundle) restore/save the camera; a_5() pauses, b() destroys.
 */
package com.tencent.mapsdk.a;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.CameraPosition;

public class ae extends FrameLayout {
    private static final String STATE_CAMERA = "map_camera";
    private final X map;
    private final GestureDetector gestures;

    public ae(Context context) {
        super(context);
        setBackgroundColor(0xffeeeeee);
        map = new X(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.a_5.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.a_5.onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.a_5.onScroll(distanceX, distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public X a() {
        return map;
    }

    public MapEngine a_4() {
        return map.a_5;
    }

    public void a(Bundle savedState) {
        CameraPosition camera = savedState == null ? null : (CameraPosition) savedState.getParcelable(STATE_CAMERA);
        if (camera != null) {
            map.a_5.setCameraPosition(camera);
        }
    }

    public void b(Bundle outState) {
        outState.putParcelable(STATE_CAMERA, map.a_5.getCameraPosition());
    }

    public void a_5() {
    }

    public void b() {
        removeAllViews();
    }
}
