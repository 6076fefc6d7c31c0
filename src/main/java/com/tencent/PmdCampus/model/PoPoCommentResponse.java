/*
 * Holds a comment id, a resource id, a ctime and a floor number as plain fields, each with a
 * getter and setter.
 */
package com.tencent.PmdCampus.model;

public class PoPoCommentResponse {

    private String commentid;
    private String resourceid;
    private long ctime;
    /**
     * floor defaults to 0 when never set, so a value of 0 cannot tell an unset floor from a real
     * floor 0.
     */
    private int floor;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }
}
