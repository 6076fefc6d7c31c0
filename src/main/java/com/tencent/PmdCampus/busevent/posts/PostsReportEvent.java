/*
 * Wraps a Posts passed to the constructor and read back through getPosts.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsReportEvent {
    private Posts posts;

    public PostsReportEvent(Posts posts) {
        this.posts = posts;
    }

    public Posts getPosts() {
        return posts;
    }
}
