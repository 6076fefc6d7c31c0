package com.tencent.PmdCampus.busevent.tweet;

/**
 * The thumb of a tweet changed: mythumb is when the user thumbed it (0 for not), thumbnum the count.
 */
public class EmptyEvent {
    private final String tweetId;
    private final long mythumb;
    private final int thumbnum;

    public EmptyEvent(String tweetId, long mythumb, int thumbnum) {
        this.tweetId = tweetId;
        this.mythumb = mythumb;
        this.thumbnum = thumbnum;
    }

    public String getTweetId() {
        return tweetId;
    }

    public long getMythumb() {
        return mythumb;
    }

    public int getThumbnum() {
        return thumbnum;
    }

    public String getPostId() {
        return tweetId;
    }

    public String getText() {
        return tweetId;
    }

    public long getThumbState() {
        return mythumb;
    }

    public int getThumbCount() {
        return thumbnum;
    }
}
