/*
 * Holds one resource type string, which the only constructor requires up front and a setter may
 * later replace.
 */
package com.tencent.PmdCampus.model;

public class RecourceUGCBody {

    private String resourcetype;

    public RecourceUGCBody(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }
}
