/*
 * Mutable holder for one Tweet; the constructor and the setter both replace the same reference.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Tweet;

public class CreateTweetEvent {
    private Tweet mTweet;
    public CreateTweetEvent(Tweet tweet) {
        mTweet = tweet;
    }
    public Tweet getTweet() {
        return mTweet;
    }
    public void setTweet(Tweet tweet) {
        mTweet = tweet;
    }
}
