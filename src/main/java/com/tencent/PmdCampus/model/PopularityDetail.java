/*
 * Plain holder of a description string and an int popularity, with getters and setters and no
 * logic.
 */
package com.tencent.PmdCampus.model;

public class PopularityDetail {
    private String desc;
    private int popularity;

    public String getDesc() {
        return desc;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }
}
