/*
 * Captures a post's id, own thumb value and thumb count at construction, both in fields and in a
 * separate Posts object. Each value has two getters that return the same thing.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Posts;

public class PostsSnapshot {

    private String postId;
    private long mythumb;
    private int thumbnum;
    /**
     * Built fresh, so later changes to the source object don't reach it. getPosts hands out this
     * instance itself, so callers can change it.
     */
    private final Posts posts = new Posts();

    public PostsSnapshot(Posts posts) {
        this.posts.setPostid(posts.getPostid());
        this.posts.setMythumb(posts.getMythumb());
        this.posts.setThumbnum(posts.getThumbnum());
        this.postId = posts.getPostid();
        this.mythumb = posts.getMythumb();
        this.thumbnum = posts.getThumbnum();
    }

    public String getPostId() {
        return postId;
    }

    public long getMythumb() {
        return mythumb;
    }

    public int getThumbnum() {
        return thumbnum;
    }

    public String getPostsId() {
        return postId;
    }

    public long getThumbState() {
        return mythumb;
    }

    public int getThumbCount() {
        return thumbnum;
    }

    public Posts getPosts() {
        return posts;
    }


}
