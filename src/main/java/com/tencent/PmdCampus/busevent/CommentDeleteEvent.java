/*
 * Wraps a Comment that the constructor sets once and getComment reads back; there is no setter.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

public class CommentDeleteEvent {
    private Comment comment;

    public CommentDeleteEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
