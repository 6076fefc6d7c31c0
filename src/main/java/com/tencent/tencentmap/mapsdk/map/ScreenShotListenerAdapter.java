/*
 * Passes map screenshot bitmaps from the PolylineDelegate callback to an OnScreenShotListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

import com.tencent.mapsdk.internal.PolylineDelegate;

final class ScreenShotListenerAdapter implements PolylineDelegate {
    private final OnScreenShotListener listener;

    ScreenShotListenerAdapter(OnScreenShotListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onMapScreenShot(Bitmap bitmap) {
        // A null listener is allowed, and the bitmap is then dropped without being delivered.
        if (this.listener != null) {
            this.listener.onMapScreenShot(bitmap);
        }
    }

}
