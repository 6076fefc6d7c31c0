/*
 * Runs one GET for HttpRequester and reports the outcome to an HttpCallback. requestData reads the
 * whole reply as UTF-8 text and returns code 0 with that text. It returns code 91 for a non-200
 * status or any exception, and the connection is disconnected in finally either way. onResult then
 * calls onSuccess with the text for code 0 and onFailure for anything else.
 */
package com.tencent.PmdCampus.module.base.net.http;

import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.BaseAsyncTask;
import com.tencent.uaf.result.CheckIdResult;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class GetHttpTask extends BaseAsyncTask {
    final HttpCallback httpCallback;
    final String url;
    final HttpRequester owner;

    GetHttpTask(HttpRequester httpRequester, String url, HttpCallback httpCallback) {
        this.owner = httpRequester;
        this.url = url;
        this.httpCallback = httpCallback;
    }

    @Override
    public CheckIdResult requestData() {
        CheckIdResult checkIdResult = new CheckIdResult();
        StringBuffer stringBuffer = new StringBuffer();
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Only the 5 s connect timeout is set here; no read timeout is configured.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            if (httpURLConnection.getResponseCode() != 200) {
                Logger.e("HttpRequest response code is " + httpURLConnection.getResponseCode());
                checkIdResult.setResultCode(91);
            } else {
                InputStream inputStream = httpURLConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                // Reads in 1 KiB character blocks, so line breaks in the reply are kept, unlike
                // the line-by-line read in BaseHttpRequest.
                char[] cArr = new char[1024];
                while (true) {
                    int read = inputStreamReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    stringBuffer.append(new String(cArr, 0, read));
                }
                inputStream.close();
                inputStreamReader.close();
                checkIdResult.setResultCode(0);
                checkIdResult.setData(stringBuffer.toString());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            checkIdResult.setResultCode(91);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return checkIdResult;

    }

    @Override
    public void onResult(CheckIdResult checkIdResult) {
        // onSuccess gets the stored text only when the code is 0; every other code, including 91,
        // goes to onFailure.
        super.onResult(checkIdResult);
        if (checkIdResult.getResultCode() == 0) {
            this.httpCallback.onSuccess((String) checkIdResult.getData());
        } else {
            this.httpCallback.onFailure();
        }
    }
}
