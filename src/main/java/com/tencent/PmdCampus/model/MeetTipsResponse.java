/*
 * Plain data holder pairing a User, a fan count and a tips string, with getters and setters and no
 * logic; fields stay null or zero until set.
 */
package com.tencent.PmdCampus.model;

public class MeetTipsResponse {

    private User may_like_you;
    private int fansnum;
    private String tips;

    public int getFansnum() {
        return fansnum;
    }

    public User getMay_like_you() {
        return may_like_you;
    }

    public String getTips() {
        return tips;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public void setMay_like_you(User may_like_you) {
        this.may_like_you = may_like_you;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
