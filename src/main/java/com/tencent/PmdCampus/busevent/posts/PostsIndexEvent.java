/*
 * Pairs an index with a Posts, both filled in by setters after construction; until they are
 * called, getIndex returns 0 and getPosts returns null.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public class PostsIndexEvent extends AbstractPostsEvent {
    private int index;
    private Posts posts;

    @Override
    public Posts getPosts() {
        return posts;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }

    public int getIndex() {
        return index;
    }
}
