/*
 * Holds a single int like value with a getter and setter.
 */
package com.tencent.PmdCampus.model;

public class LikeResponse {

    private int like;

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
