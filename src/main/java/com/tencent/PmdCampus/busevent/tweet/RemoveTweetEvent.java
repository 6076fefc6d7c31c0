package com.tencent.PmdCampus.busevent.tweet;

/**
 * A tweet was removed.
 */
public class RemoveTweetEvent {
    private final String tweetId;

    public RemoveTweetEvent(String tweetId) {
        this.tweetId = tweetId;
    }

    public String getTweetId() {
        return tweetId;
    }
}
