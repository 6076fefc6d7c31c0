/*
 * Pairs a text string with a Comment, both fixed at construction; neither value is checked for
 * null.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

public class CommentTextEvent {
    private String text;
    private Comment comment;

    public CommentTextEvent(String text, Comment comment) {
        this.text = text;
        this.comment = comment;
    }

    public String getText() {
        return text;
    }

    public Comment getComment() {
        return comment;
    }
}
