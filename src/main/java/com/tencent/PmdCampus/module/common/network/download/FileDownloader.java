/*
 * Blocks the calling thread while it fetches the URL with a new OkHttpClient and copies the
 * response body to the given path in 8 KB chunks. The context argument is not read.
 */
package com.tencent.PmdCampus.module.common.network.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file, on the calling thread. A failed request or a non-2xx answer throws
 * IOException and leaves no file behind.
 */
public class FileDownloader {

    public void download(Context context, String url, String path) throws IOException {
        // execute() is synchronous. On Android's main thread, network calls like this throw
        // NetworkOnMainThreadException.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        File file = new File(path);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The output stream is closed before the outer catch runs, so the delete below
                // acts on a closed file.
                out.close();
            }
        } catch (IOException e) {
            // Any IOException deletes the partial file and is then rethrown, including the one
            // raised for a non-2xx status and any read or write error.
            file.delete();
            throw e;
        } finally {
            // The response is closed on every path, which releases its connection and body.
            response.close();
        }
    }
}
