/*
 * Holds a Posts in a private field that the constructor sets once.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Posts;

public class PostsRemovedEvent {
    private Posts posts;

    public PostsRemovedEvent(Posts posts) {
        this.posts = posts;
    }
}
