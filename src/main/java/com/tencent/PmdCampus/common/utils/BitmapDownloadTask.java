/*
 * Downloads one image over HTTP on the thread that runs it, then sends the decoded bitmap, or
 * null, to a Handler as a message whose what is 1. ShareUtils.sendWebpage starts it on a new
 * thread with a ShareMessageHandler as the target, and that handler supplies a fallback thumbnail
 * when it gets null.
 */
package com.tencent.PmdCampus.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.igame.tools.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class BitmapDownloadTask implements Runnable {
    final String url;
    final Handler handler;

    BitmapDownloadTask(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        Bitmap thumb = null;
        try {
            URL uurl = new URL(url);
            urlConnection = (HttpURLConnection)uurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setReadTimeout(3000);
            // Any status other than 200 skips the body, so thumb stays null.
            if(urlConnection.getResponseCode() == 200){
                inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len = 0;
                // The whole body is buffered in memory first, because decodeByteArray needs the
                // complete bytes; read returns -1 at end of stream.
                while((len = inputStream.read(buffer))!= -1){
                    outputStream.write(buffer, 0, len);
                }
                byte[] data = outputStream.toByteArray();
                // decodeByteArray returns null for bytes it cannot decode, so a 200 response with
                // non-image content also ends in null.
                thumb = BitmapFactory.decodeByteArray(data, 0, data.length);

                outputStream.close();
            }
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            // Cleanup runs on success and on IOException alike; a failing close is ignored so that
            // disconnect still runs.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // A failed download posts null too, so the share goes on with the resource thumbnail.
        Message message = Message.obtain();
        // 1 is the only what value ShareMessageHandler acts on.
        message.what = 1;
        message.obj = thumb;
        handler.sendMessage(message);
    }
}
