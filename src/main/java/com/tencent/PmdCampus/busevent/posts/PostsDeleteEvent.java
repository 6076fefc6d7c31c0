/*
 * Wraps a Posts that the constructor sets once and getPosts reads back; this class does not extend
 * AbstractPostsEvent.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsDeleteEvent {
    private Posts posts;

    public PostsDeleteEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
