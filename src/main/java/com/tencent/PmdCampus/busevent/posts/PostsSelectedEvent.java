/*
 * Implements AbstractPostsEvent with a Posts set through setPosts; before that call, getPosts
 * returns null.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsSelectedEvent extends AbstractPostsEvent {

    private Posts posts;

    @Override
    public Posts getPosts() {
        return posts;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }
}
