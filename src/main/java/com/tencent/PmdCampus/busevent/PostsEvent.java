/*
 * Wraps a Posts passed to the constructor and returned unchanged by getPosts.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Posts;

public class PostsEvent {
    private Posts posts;

    public PostsEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
