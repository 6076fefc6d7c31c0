/*
 * Mutable holder pairing a Comment with a tweet id string; the constructor sets both, and each
 * setter replaces one field without touching the other.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Comment;

public class NewTweetCommentEvent {
    private Comment comment;
    private String tweetId;
    public NewTweetCommentEvent(Comment comment, String tweetId) {
        this.comment = comment;
        this.tweetId = tweetId;
    }
    public Comment getComment() {
        return comment;
    }
    public String getTweetId() {
        return tweetId;
    }
    public void setComment(Comment comment) {
        this.comment = comment;
    }
    public void setTweetId(String tweetId) {
        this.tweetId = tweetId;
    }
}
