/*
 * Holds a Posts fixed at construction and returned unchanged by getPosts.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsShareEvent {
    private Posts posts;

    public PostsShareEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
