/*
 * Holds a list of Tweet objects and a theend flag with plain getters and setters. Unlike
 * TopicResponse it is not Parcelable, and it does no processing.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class TweetListResponse {


	private List<Tweet> tweets;
	private boolean theend;

	public List<Tweet> getTweets() {
		return tweets;
	}

	public boolean isTheend() {
		return theend;
	}

	public void setTheend(boolean theend) {
		this.theend = theend;
	}

	public void setTweets(List<Tweet> tweets) {
		this.tweets = tweets;
	}


}
