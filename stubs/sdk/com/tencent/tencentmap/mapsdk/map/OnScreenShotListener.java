/* Stand-in for the Tencent raster map SDK: receives a picture of the map. */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

public interface OnScreenShotListener {

    void onMapScreenShot(Bitmap bitmap);
}
