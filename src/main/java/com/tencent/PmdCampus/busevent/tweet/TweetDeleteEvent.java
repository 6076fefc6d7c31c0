package com.tencent.PmdCampus.busevent.tweet;

/**
 * A tweet was deleted.
 */
public class TweetDeleteEvent {
    private final String tweetId;

    public TweetDeleteEvent(String tweetId) {
        this.tweetId = tweetId;
    }

    public String getTweetId() {
        return tweetId;
    }
}
