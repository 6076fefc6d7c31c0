/*
 * The constructor prepares the multipart body. request records startTime and sends the body with
 * the session cookies. parseResponse copies that startTime into the PicUploadResult, so its value
 * only means something once request has run.
 */
package com.tencent.PmdCampus.module.upload.net.request;

import android.content.Context;

import com.tencent.PmdCampus.module.base.net.http.BaseHttpRequest;
import com.tencent.PmdCampus.module.upload.result.PicUploadResult;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads local pictures to the image host as one multipart request (fields "file1", "file2",
 * ...), signed with the uid and A2 of the session as cookies. The JSON reply {"r": code,
 * "errmsg": text, "body": {"urls": [...]}} becomes a PicUploadResult.
 */
public class PicUploadRequest extends BaseHttpRequest {

    public PicUploadRequest(Context context, HashMap params, List filePaths) {
        super(context, params);
        useMultipart(filePaths);
    }

    @Override
    public CheckIdResult request(String url) throws IOException, JSONException {
        startTime = System.currentTimeMillis();
        List cookies = new ArrayList();
        // String.valueOf turns a missing uid or A2 into the text "null" instead of failing.
        cookies.add(new BasicNameValuePair("uid", String.valueOf(params.get("uid"))));
        cookies.add(new BasicNameValuePair("A2", String.valueOf(params.get("A2"))));
        cookies.add(new BasicNameValuePair("name", "file"));
        return execute(url, cookies);
    }

    @Override
    protected CheckIdResult parseResponse(byte[] data) throws JSONException {
        PicUploadResult result = new PicUploadResult();
        result.setHttp(true);
        result.setStartTime(startTime);
        // new String(data) decodes with the platform default charset, and the JSONObject
        // constructor throws JSONException when the reply is not a JSON object.
        JSONObject json = new JSONObject(new String(data));
        // A reply without "r" yields result code 0.
        result.setResultCode(json.optInt("r"));
        result.setErrorMessage(json.optString("errmsg"));
        JSONObject body = json.optJSONObject("body");
        // Without a body object or a urls array, no list is set, so getUrls returns null rather
        // than an empty list.
        JSONArray urls = body == null ? null : body.optJSONArray("urls");
        if (urls != null) {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < urls.length(); i++) {
                list.add(urls.getString(i));
            }
            result.setUrls(list);
        }
        return result;
    }
}
