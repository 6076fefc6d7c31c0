package com.tencent.PmdCampus.comm.utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorUtils {

    public static String getErrorMessage(Throwable throwable) {
        // Fallback text used when no server message can be read.
        return getErrorMessageOrDefault(throwable, "请稍候重试");
    }

    public static String getErrorMessageOrDefault(Throwable throwable, String defaultValue) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String message = null;
            try {
                String body = httpException.response().errorBody().string();
                JSONObject json = new JSONObject(body);
                // optString with a null fallback returns null for a missing key, so the default
                // applies then too, as it does for other throwables and for read and parse
                // failures.
                message = json.optString("error", null);
            } catch (JSONException e) {
                LogUtils.logException("HttpUtils", e);
            } catch (IOException e) {
                LogUtils.logException("HttpUtils", e);
            }
            if (message != null) {
                return message;
            }
        }
        return defaultValue;
    }

}
