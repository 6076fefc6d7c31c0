/*
 * Saves a bitmap to a file path and reports the outcome as a ServerResponse. Success gives result
 * code 0 with the file path set, and any failure gives 52.
 */
package com.tencent.PmdCampus.module.image.logic;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.comm.utils.BitmapTools;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.params.RequestParams;

public class ImageSaver extends RequestParams {


    public ImageSaver(Context context) {
        super(context);
    }

    //保存位图的服务
    public ServerResponse saveBitmapToFile(String url, Bitmap bitmap, String filePath) {
        ServerResponse response = new ServerResponse();
        if (bitmap == null) {
            try {
                // With no bitmap given, the URL is loaded through Glide, and get() blocks the
                // calling thread until the load finishes or throws.
                bitmap = Glide.with(context).load(url).asBitmap().into(-1, -1).get();
            } catch (Exception e) {
                // 52 marks a failed save
                response.setResultCode(52);
                return response;
            }
        }
        try {
            BitmapTools.saveBitmap(bitmap, filePath);
            response.setResultCode(0);
            response.setFilePath(filePath);
        } catch (Exception e) {
            response.setResultCode(52);
        }
        return response;
    }

}
