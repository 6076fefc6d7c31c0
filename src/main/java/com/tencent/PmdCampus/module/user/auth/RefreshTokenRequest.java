/*
 * Renews login tokens by posting a stored refresh token as a form and reads the JSON reply into a
 * UserDetail. setRefreshToken must be called before request, which stamps startTime, builds the
 * form and calls the inherited execute. parseResponse forwards the reply to parseBody, which uses
 * that startTime for cost time and fills a User and WxKey from the body. The flow matches
 * AuthCodeRequest except for the form fields, the command number and the open id.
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

public class RefreshTokenRequest extends BaseHttpRequest {
    private String refreshToken;

    public RefreshTokenRequest(Context context, HashMap header) {
        super(context, header);
        // Cookies are sent with this request, as with AuthCodeRequest.
        setSendCookies(true);
    }

    /**
     * If this is never called, the field stays null and that null is passed as the refresh_token
     * form value.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public CheckIdResult request(String url) throws IOException, JSONException {
        // Read back by parseBody to compute the cost time of this call.
        startTime = System.currentTimeMillis();

        List nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("refresh_token", refreshToken));
        nvps.add(new BasicNameValuePair("APPNAME", "campus"));
        // TESTFLAG is sent only for a non-zero config flag, e.g. 1 gives TESTFLAG=1.
        if (AppConfig.getWxLoginTestFlag() != 0)
            nvps.add(new BasicNameValuePair("TESTFLAG", String.valueOf(AppConfig.getWxLoginTestFlag())));

        return super.execute(url, nvps);
    }

    @Override
    protected CheckIdResult parseResponse(byte[] data) throws JSONException {
        return parseBody(data);
    }

    protected UserDetail parseBody(byte[] result) throws JSONException {
        UserDetail response = new UserDetail();
        // Tagged 3504, where AuthCodeRequest uses 3503; sizes are fixed at 0.
        response.setCmd(3504);
        response.setHttp(true);
        response.setRequestSize(0);
        response.setResponseSize(0);
        response.setStartTime(startTime);
        // Cost time is set only when request stamped a non-zero start.
        if (startTime != 0) {
            response.setCostTime(System.currentTimeMillis() - startTime);
        }

        // A null reply yields result code 91 with no user attached.
        if (result == null) {
            // no response data
            response.setResultCode(91);
            return response;
        }

        // the body carries tokens, so only its size is logged
        Logger.e("---------" + result.length);
        // Decoded with the default charset; invalid JSON throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(new String(result));
        // Missing r or errmsg read as 0 and an empty string.
        response.setResultCode(jsonObject.optInt("r"));
        response.setErrorMessage(jsonObject.optString("errmsg"));

        JSONObject resultBody = jsonObject.optJSONObject("body");
        if (resultBody != null) {
            // No open id is copied into the WxKey here, only the tokens and the expiry (0 if
            // expires_in is absent).
            WxKey wxKey = new WxKey();
            wxKey.setAccessToken(resultBody.optString("access_token"));
            wxKey.setRefreshToken(resultBody.optString("refresh_token"));
            wxKey.setExpiredTime(resultBody.optLong("expires_in"));

            User user = new User();
            user.setUid(resultBody.optString("uid"));
            user.setEncodeUid(resultBody.optString("eid"));
            user.setWxKey(wxKey);

            response.setUser(user);
            response.setSignature(resultBody.optString("pkey"));
        }

        return response;
    }
}
