/*
 * Implements AbstractPostsEvent with a Posts filled in by setPosts; getPosts returns null until
 * that call.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsPendingEvent extends AbstractPostsEvent {

    private Posts posts;

    @Override
    public Posts getPosts() {
        return posts;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }
}
