package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

/**
 * A comment was added to a popo.
 */
public class PopoCommentEvent {
    private final String popoid;
    private final Comment comment;

    public PopoCommentEvent(String popoid, Comment comment) {
        this.popoid = popoid;
        this.comment = comment;
    }

    public String getPopoid() {
        return popoid;
    }

    public Comment getComment() {
        return comment;
    }
}
