/*
 * Carries a Posts fixed at construction and returned unchanged by getPosts.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsLikeEvent {
    private Posts posts;

    public PostsLikeEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
