/*
 * Performs one blocking HTTP POST on the supplied connection and returns either the full response
 * body or the error text to an optional HttpCallback. The connection is disconnected in finally
 * whichever way run ends.
 */
package com.tencent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

final class HttpPostTask implements Runnable {
    private HttpURLConnection connection;
    private byte[] body;
    private Map headers;
    private ThrowableUtil.HttpCallback callback;

    HttpPostTask(HttpURLConnection connection, byte[] body, Map headers, ThrowableUtil.HttpCallback callback) {
        this.connection = connection;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    // Posts the body with the given headers and hands the whole response to the callback.
    @Override
    public final void run() {
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Content-Length is set before the caller's headers, so a header map entry with the
            // same name overrides it. Keys and values must be Strings, or the cast throws and
            // onFail is called.
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            connection.setRequestProperty("connection", "close");
            Iterator iterator = this.headers.entrySet().iterator();

            Map.Entry header;
            while (iterator.hasNext()) {
                header = (Map.Entry) iterator.next();
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            OutputStream out = connection.getOutputStream();
            out.write(body);
            BufferedInputStream bufferedIn = new BufferedInputStream(connection.getInputStream());
            // Reads in 10240-byte chunks until read returns -1, holding the whole body in memory
            // before the callback receives it.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(10240);
            byte[] bytes = new byte[10240];
            int len = 0;

            while (true) {
                len = bufferedIn.read(bytes);
                if (len < 0) {
                    byte[] result = bos.toByteArray();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }

                    return;
                }

                bos.write(bytes, 0, len);
            }

        } catch (Throwable e) {
            // Any Throwable lands here, including a null body, a network error, or one thrown by
            // onSuccess itself, and is reported to onFail as its toString text.
            e.printStackTrace();
            String message = e.toString();
            if (callback != null) {
                callback.onFail(message);
            }

        } finally {
            connection.disconnect();
        }
    }
}
