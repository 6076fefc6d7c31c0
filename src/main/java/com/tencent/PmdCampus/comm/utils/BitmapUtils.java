package com.tencent.PmdCampus.comm.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class BitmapUtils {

    /**
     * Returns the number of bytes used to represent a given {@link android.graphics.Bitmap.Config}.
     *
     * @param config The bitmap config whose size to estimate
     * @return The config's size in bytes
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        // Any other config counts as one byte per pixel
        int size = 1;
        // A null or unknown config falls through to one byte per pixel.
        if (config == Bitmap.Config.ARGB_8888) {
            size = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            size = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            size = 1;
        }

        return size;
    }

    /**
     * Check if we are running on a device with Honeycomb
     * (API 11) or higher.
     */
    public static boolean hasHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * @param candidate Bitmap to check.
     * @param targetOptions Options that have the out* value populated (i.e. bitmap has already been decoded).
     *
     */
    @TargetApi(19)
    public static boolean canReuseBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // Before API 19, reuse needs identical dimensions and no subsampling.
        // getAllocationByteCount is only available from API 19.
        if(!hasKitKat()) {
            return candidate.getWidth() == targetOptions.outWidth
                    && candidate.getHeight() == targetOptions.outHeight
                    && targetOptions.inSampleSize == 1;
        }

        // From Android 4.4 (KitKat) onward we can re-use if the byte size of new bitmap is smaller than this one.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        // Example: 1000x800 decoded with inSampleSize 2 gives 500x400, and at ARGB_8888 that is
        // 500*400*4 = 800,000 bytes, which must fit the candidate's allocation. inSampleSize must
        // be at least 1 or the division above throws.
        int byteCount =  width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

}
