package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Posts;

/**
 * A post was reported.
 */
public class ReportPostsEvent {
    private final Posts posts;

    public ReportPostsEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
