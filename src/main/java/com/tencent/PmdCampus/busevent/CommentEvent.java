/*
 * Carries one Comment, fixed at construction and exposed only through getComment.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

public class CommentEvent {
    private Comment comment;

    public CommentEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
