package com.tencent.PmdCampus.busevent.tweet;

/**
 * The thumb of a tweet changed: mythumb is when the user thumbed it (0 for not), thumbnum the count.
 */
public class TweetThumbEvent {
    private final String tweetId;
    private final long mythumb;
    private final int thumbnum;

    public TweetThumbEvent(String tweetId, long mythumb, int thumbnum) {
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
}
