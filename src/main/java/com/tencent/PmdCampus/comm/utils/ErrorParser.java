/*
 * Maps a failed request's Throwable to a (code, message) pair for display. Retrofit HttpExceptions
 * that carry an error body are read as JSON through parseErrorCode and parseErrorMessage.
 * HttpExceptions without a body fall back to the HTTP status. Every other error gets one of two
 * fixed codes, chosen by whether the network is available.
 */
package com.tencent.PmdCampus.comm.utils;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorParser {
    /**
     * 返回自定义的错误号，和对应的错误信息
     */
    public static Pair<Long, String> getErrorPair(Throwable e, String defaultErrMsg) {
        Pair<Long, String> error;

        // Only Retrofit's RxJava HttpException is inspected for a body. Timeouts, IO errors and
        // other throwables all take the connectivity branch below.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.response().errorBody() != null) {
                String errbodyStr = "";
                try {
                    // The body can be read only once. If reading fails, the helpers get text that
                    // is not a JSON object and fall back to code 0 and defaultErrMsg.
                    errbodyStr = httpException.response().errorBody().string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                long errorCode = parseErrorCode(errbodyStr);
                String errorMsg = parseErrorMessage(errbodyStr, defaultErrMsg);
                error = new Pair<>(errorCode, errorMsg);
            } else {
                // No error body, so the raw HTTP status (for example 500) becomes the code, with a
                // fixed message.
                error = new Pair<>((long) httpException.code(), "服务器内部错误");
            }
        } else {
            // Non-HTTP failures are told apart only by current connectivity, not by the throwable
            // itself.
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext());
            if (!networkAvailable)
                error = new Pair<Long, String>(9527l, "网络连接似乎断开了");
            else
                error = new Pair<Long, String>(9528l, "操作失败");
        }
        return error;
    }

    /**
     * Returns 0 when the text is not a JSON object or has no "errcode" key. The value goes through
     * toString first, so both 1001 and "1001" give 1001L.
     */
    public static long parseErrorCode(String errbodyStr) {
        long e = 0l;
        try {
            JSONObject errbodyJson = new JSONObject(errbodyStr);
            if (errbodyJson != null && errbodyJson.has("errcode")) {
                e = Long.valueOf(errbodyJson.get("errcode").toString());
            }
        } catch (JSONException e1) {
        }
        return e;
    }

    /**
     * For {"errcode":1001,"error":"bad"} this returns "bad". Text that is not JSON, or that lacks
     * an "error" key, returns defaultErrMsg.
     */
    public static String parseErrorMessage(String errbodyStr, String defaultErrMsg) {
        try {
            JSONObject errbodyJson = new JSONObject(errbodyStr);
            if (errbodyJson != null && errbodyJson.has("error")) {
                return errbodyJson.get("error").toString();
            }
        } catch (JSONException e) {
        }
        return defaultErrMsg;
    }

}
