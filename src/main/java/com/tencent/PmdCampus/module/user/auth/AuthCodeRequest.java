/*
 * Sends a login code to the server as a form and turns the JSON reply into a UserDetail. request
 * stamps the shared startTime, adds the code, the login type, a fixed app name and an optional
 * test flag, and hands the form to the inherited execute. parseResponse passes the reply bytes to
 * parseBody, which reads startTime back to fill in the cost time. It then copies the body's ids,
 * tokens and pkey into a User, a WxKey and the signature.
 */
package com.tencent.PmdCampus.module.user.auth;

import android.content.Context;

import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.module.base.net.http.BaseHttpRequest;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.result.CheckIdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeRequest extends BaseHttpRequest {
    private String code;
    private int loginType;


    public AuthCodeRequest(Context context, HashMap header, String code, int loginType) {
        super(context, header);
        // Cookie sending is switched on in the base request before the code and type are stored.
        setSendCookies(true);
        this.code = code;
        this.loginType = loginType;
    }

    @Override
    public CheckIdResult request(String url) throws IOException, JSONException {
        // Stamped before the form is built; parseBody subtracts it from the clock when the reply
        // is parsed, so the cost covers the whole exchange.
        startTime = System.currentTimeMillis();

        List nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("code", code));
        nvps.add(new BasicNameValuePair("type", String.valueOf(loginType)));
        nvps.add(new BasicNameValuePair("APPNAME", "campus"));
        // TESTFLAG is added only for a non-zero config value, e.g. a flag of 2 sends TESTFLAG=2;
        // with 0 the form holds just code, type and APPNAME.
        if (AppConfig.getWxLoginTestFlag() != 0)
            nvps.add(new BasicNameValuePair("TESTFLAG", String.valueOf(AppConfig.getWxLoginTestFlag())));

        return super.execute(url, nvps);
    }

    @Override
    protected CheckIdResult parseResponse(byte[] data) throws JSONException {
        return parseBody(data);
    }

    /**
     * The result is tagged command 3503 with both sizes set to 0; a null reply gets result code 91
     * and no user, and JSON that does not parse throws JSONException.
     */
    protected UserDetail parseBody(byte[] result) throws JSONException {
        UserDetail response = new UserDetail();
        response.setCmd(3503);
        response.setHttp(true);
        response.setRequestSize(0);
        response.setResponseSize(0);
        response.setStartTime(startTime);
        // startTime is 0 unless request ran first, so parseBody called on its own leaves the cost
        // time unset.
        if (startTime != 0) {
            response.setCostTime(System.currentTimeMillis() - startTime);
        }

        if (result == null) {
            // no response data
            response.setResultCode(91);
            return response;
        }

        // the body carries tokens, so only its size is logged
        Logger.e("---------" + result.length);
        // Bytes are decoded with the platform default charset.
        JSONObject jsonObject = new JSONObject(new String(result));
        // optInt and optString fall back to 0 and an empty string, so a reply with no r field
        // reads as result code 0.
        response.setResultCode(jsonObject.optInt("r"));
        response.setErrorMessage(jsonObject.optString("errmsg"));

        JSONObject resultBody = jsonObject.optJSONObject("body");
        // Without a body object the response keeps only the result code and message, with no user
        // or signature.
        if (resultBody != null) {
            WxKey wxKey = new WxKey();
            wxKey.setOpenId(resultBody.optString("uid"));//open id
            wxKey.setAccessToken(resultBody.optString("access_token"));
            wxKey.setRefreshToken(resultBody.optString("refresh_token"));
            // optLong gives 0 when expires_in is missing.
            wxKey.setExpiredTime(resultBody.optLong("expires_in"));

            User user = new User();
            user.setUid(resultBody.optString("uid"));
            user.setEncodeUid(resultBody.optString("eid"));
            user.setWxKey(wxKey);

            response.setSignature(resultBody.optString("pkey"));
            response.setUser(user);
        }

        return response;
    }
}
