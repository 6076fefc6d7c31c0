/*
 * Carries a Comment and a string together, both set by the constructor and exposed read-only
 * through getters.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Comment;

public class TweetCommentEvent {

    private Comment comment;
    private String text;

    public TweetCommentEvent(Comment comment, String text) {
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
