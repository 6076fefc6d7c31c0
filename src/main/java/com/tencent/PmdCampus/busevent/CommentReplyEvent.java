/*
 * Wraps a Comment passed to the constructor; the private field has no setter, so it stays fixed.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

public class CommentReplyEvent {
    private Comment comment;

    public CommentReplyEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
