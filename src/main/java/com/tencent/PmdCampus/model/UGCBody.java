/*
 * Wraps one creater string, set through the one-argument constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package com.tencent.PmdCampus.model;

public class UGCBody {

    private String creater;

    public UGCBody() {
    }

    public UGCBody(String creater) {
        this.creater = creater;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}
