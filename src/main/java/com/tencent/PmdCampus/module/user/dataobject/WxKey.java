/*
 * Holds login keys (an openId, access and refresh tokens, and an expiry time) and converts them to
 * and from JSON; User nests this object in its own JSON.
 */
package com.tencent.PmdCampus.module.user.dataobject;

import android.text.TextUtils;

import com.tencent.igame.tools.log.Logger;

import org.json.JSONObject;

public class WxKey {

    private String openId;
    private String accessToken;
    private String refreshToken;
    private long expiredTime;

    public WxKey() {
    }

    /**
     * A null object leaves the strings null and expiredTime 0, while missing keys give empty
     * strings and 0.
     */
    public WxKey(JSONObject jsonObject) {
        if (jsonObject != null) {
            openId = jsonObject.optString("openId");
            accessToken = jsonObject.optString("accessToken");
            refreshToken = jsonObject.optString("refreshToken");
            expiredTime = jsonObject.optLong("expiredTime");
        }
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", openId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("refreshToken", refreshToken);
            jsonObject.put("expiredTime", expiredTime);
        } catch (Exception e) {
            Logger.e(e);
        }
        return jsonObject;
    }

    public String getAccessToken() {
        // A null or empty token is replaced with "" and stored back in the field, so a
        // toJsonObject call made afterwards writes an empty string for it.
        if (TextUtils.isEmpty(accessToken)) {  // 防止accessToken为null
            accessToken = "";
        }
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        // Same normalization as getAccessToken; getOpenId does none and can return null.
        if (TextUtils.isEmpty(refreshToken)) {  // 防止refreshToken为null
            refreshToken = "";
        }
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
