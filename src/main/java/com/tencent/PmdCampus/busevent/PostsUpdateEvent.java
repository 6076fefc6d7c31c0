/*
 * Carries a Posts fixed at construction; getPosts returns the same reference it was given.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Posts;

public class PostsUpdateEvent {
    private Posts posts;

    public PostsUpdateEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
