/*
 * Holds nickname, headimgurl and an int sex code; only sex has a setter, and no value is checked.
 */
package com.tencent.PmdCampus.model;

public class WXUserInfoResponse {

    private String nickname;
    private String headimgurl;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
