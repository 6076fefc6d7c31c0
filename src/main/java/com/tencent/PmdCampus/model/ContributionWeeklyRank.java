/*
 * One ranking row holding a User, a popularity_str text and a customType int.
 */
package com.tencent.PmdCampus.model;

public class ContributionWeeklyRank {

    /**
     * customType defaults to 0, so a row equals TYPE_EMPTY (1000) only after setCustomType(1000)
     * is called explicitly.
     */
    public static final int TYPE_EMPTY = 1000;

    private User user;// 用户信息
    private String popularity_str;// 人气
    private int customType; //自定义

    public int getCustomType() {
        return customType;
    }

    public String getPopularity_str() {
        return popularity_str;
    }

    public User getUser() {
        return user;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public void setPopularity_str(String popularity_str) {
        this.popularity_str = popularity_str;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
