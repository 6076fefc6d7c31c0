/*
 * Holds a description string and a url string, each with a getter and setter and no checks.
 */
package com.tencent.PmdCampus.model;

public class PopularityDesc {

    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
