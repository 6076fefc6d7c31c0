/*
 * Holds a main tweets list, a recommendTweets list, the pos number and the theend flag. Only
 * tweets has a setter, and nothing here checks any value.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class TweetResponse {

    private List<Tweet> tweets;
    private List<Tweet> recommendTweets;
    private int pos;
    private boolean theend;

    public List<Tweet> getTweets() {
        return tweets;
    }

    public void setTweets(List<Tweet> tweets) {
        this.tweets = tweets;
    }

    public List<Tweet> getRecommendTweets() {
        return recommendTweets;
    }

    public int getPos() {
        return pos;
    }

    public boolean isTheend() {
        return theend;
    }
}
