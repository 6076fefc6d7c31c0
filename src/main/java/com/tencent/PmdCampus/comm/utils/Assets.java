/*
 * Copies a bundled asset to a file by opening the asset as a stream and handing both streams to
 * IOs.copy. Any IOException is logged and the method returns -1; otherwise it returns what
 * IOs.copy returns.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Assets {
    private static final String TAG = "Assets";

    public static long copy(Context c, String srcAssetFilename, File destFile) {
        long num = -1;
        try {
            InputStream is = c.getAssets().open(srcAssetFilename, AssetManager.ACCESS_STREAMING);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(destFile);
            } catch (IOException e) {
                // The asset stream must be closed here because IOs.copy, which would receive it,
                // is never reached.
                is.close();
                throw e;
            }
            num = IOs.copy(is, fos, true);
        } catch (IOException ioe) {
            Log.e(TAG, ioe.getMessage(), ioe);
        }
        return num;
    }
}
