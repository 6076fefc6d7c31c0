package com.tencent.PmdCampus.busevent.tweet;

/**
 * Asks to reload the tweets.
 */
public class TweetRefreshEvent {
}
