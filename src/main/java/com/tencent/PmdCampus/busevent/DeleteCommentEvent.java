package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

/**
 * A comment was deleted.
 */
public class DeleteCommentEvent {
    private final Comment comment;

    public DeleteCommentEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
