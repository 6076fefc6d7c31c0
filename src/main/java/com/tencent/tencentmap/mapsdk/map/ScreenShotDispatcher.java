/*
 * Delivers a captured map Bitmap received through a to an optional OnScreenShotListener.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

import com.tencent.mapsdk.a.w;

final class ScreenShotDispatcher implements w {
    private final OnScreenShotListener listener;

    ScreenShotDispatcher(OnScreenShotListener onScreenShotListener) {
        this.listener = onScreenShotListener;
    }

    @Override
    public final void a(Bitmap bitmap) {
        // With no listener, the bitmap is not passed anywhere.
        if (this.listener != null) {
            this.listener.onMapScreenShot(bitmap);
        }
    }
}
