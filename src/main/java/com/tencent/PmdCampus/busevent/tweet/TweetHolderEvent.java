/*
 * Wraps a single Tweet given at construction; getTweet returns it unchanged.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Tweet;

public class TweetHolderEvent {
    private Tweet tweet;

    public TweetHolderEvent(Tweet tweet) {
        this.tweet = tweet;
    }

    public Tweet getTweet() {
        return tweet;
    }
}
