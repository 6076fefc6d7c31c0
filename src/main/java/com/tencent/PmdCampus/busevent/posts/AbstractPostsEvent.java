/*
 * Base type whose subclasses must supply getPosts, so handlers can read the Posts without knowing
 * the concrete event class.
 */
package com.tencent.PmdCampus.busevent.posts;

import com.tencent.PmdCampus.model.Posts;

public abstract class AbstractPostsEvent {
    public abstract Posts getPosts();
}
