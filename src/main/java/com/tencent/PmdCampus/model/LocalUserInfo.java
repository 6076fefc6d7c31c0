/*
 * Keeps the signed-in account's uid, tokens, login type and user signature, and answers which
 * login type it is and whether the account is usable.
 */
package com.tencent.PmdCampus.model;

import android.text.TextUtils;

/**
 * The signed-in account: login type "1" is QQ, "2" WeChat.
 */
public class LocalUserInfo {

    private String uid;
    private String accesstoken;
    private String refreshtoken;
    private String loginType;
    private String userSig;

    /**
     * Calling equals on the literal means a null loginType gives false instead of throwing.
     */
    public boolean isQQUser() {
        return "1".equals(loginType);
    }

    public boolean isWXUser() {
        return "2".equals(loginType);
    }

    /**
     * True only when both uid and accesstoken are non-null and non-empty; refreshtoken, loginType
     * and userSig play no part.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(accesstoken);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
