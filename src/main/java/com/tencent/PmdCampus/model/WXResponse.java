/*
 * Holds access_token, refresh_token and openid; only openid has a setter, and the other two are
 * read-only here.
 */
package com.tencent.PmdCampus.model;

public class WXResponse {

    private String access_token;
    private String refresh_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
