/*
 * Pairs a Comment with a text string, both fixed at construction; the constructor takes the
 * Comment first.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

public class ReplyTextEvent {
    private Comment comment;
    private String text;

    public ReplyTextEvent(Comment comment, String text) {
        this.comment = comment;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Comment getComment() {
        return comment;
    }
}
