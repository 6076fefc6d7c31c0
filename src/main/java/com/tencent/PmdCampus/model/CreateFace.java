/*
 * Holds a uniqid, an image URL and a Size for a new face. Unlike CampusFace, getSize here returns
 * null when size was never set.
 */
package com.tencent.PmdCampus.model;

public class CreateFace {
    private String uniqid;
    private String url;
    private Size size;

    public Size getSize() {
        return size;
    }

    public String getUniqid() {
        return uniqid;
    }

    public String getUrl() {
        return url;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
