/*
 * Holds a Tweet and a count that can be set after construction.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Tweet;

public class TweetCountEvent {
    private Tweet tweet;
    private int count;

    public TweetCountEvent(Tweet tweet) {
        this.tweet = tweet;
    }

    public int getCount() {
        return count;
    }

    /**
     * count stays 0 until this is called; returning this lets calls chain, as in new
     * TweetCountEvent(t).setCount(3).
     */
    public TweetCountEvent setCount(int count) {
        this.count = count;
        return this;
    }

}
