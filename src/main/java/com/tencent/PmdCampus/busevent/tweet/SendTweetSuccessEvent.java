/*
 * Mutable holder for a single Tweet, set through the constructor and replaceable later through the
 * setter.
 */
package com.tencent.PmdCampus.busevent.tweet;

import com.tencent.PmdCampus.model.Tweet;

public class SendTweetSuccessEvent {
    private Tweet mTweet;

    public SendTweetSuccessEvent(Tweet tweet) {
        this.mTweet = tweet;
    }

    public Tweet getTweet() {
        return mTweet;
    }

    public void setTweet(Tweet mTweet) {
        this.mTweet = mTweet;
    }
}
