/*
 * Holds an update notice: a version, a title, an info text, a url and a force flag, each with a
 * getter.
 */
package com.tencent.PmdCampus.model;

public class NewVersionResponse {

    /**
     * Boxed Integer, so it stays null when absent; unboxing the result of getVersion into an int
     * then throws NullPointerException.
     */
    private Integer version;
    private String title;
    private String info;
    private String url;
    private boolean force;

    public Integer getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
