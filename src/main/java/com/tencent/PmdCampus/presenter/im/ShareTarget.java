package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.model.Discuss;
import com.tencent.PmdCampus.model.Posts;

/**
 * One entry of the vote list: a post (type 1) or a discussion (type 2).
 */
public class ShareTarget {
    private int type;
    private Posts posts;
    private Discuss discuss;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Posts getPosts() {
        return posts;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }

    public Discuss getDiscuss() {
        return discuss;
    }

    public void setDiscuss(Discuss discuss) {
        this.discuss = discuss;
    }
}
