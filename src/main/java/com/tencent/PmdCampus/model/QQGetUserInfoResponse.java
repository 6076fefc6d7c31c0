/*
 * Holds a nickname, a gender and a figure url, all as strings; gender is text here rather than a
 * number, and only gender has a setter.
 */
package com.tencent.PmdCampus.model;

public class QQGetUserInfoResponse {

    private String nickname;
    private String gender;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
