/*
 * Plain holder for three values, a tweet id string, a long ctime and an int addpopularity, each
 * with a getter and a setter and no logic between them.
 */
package com.tencent.PmdCampus.model;

public class SendTweetResponse {
	private String tweetid;
	private long ctime;
	private int addpopularity;

	public int getAddpopularity() {
		return addpopularity;
	}

	public void setAddpopularity(int addpopularity) {
		this.addpopularity = addpopularity;
	}

	public void setTweetid(String tweetid) {
		this.tweetid = tweetid;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public String getTweetid() {
		return tweetid;
	}
	public long getCtime() {
		return ctime;
	}

	
}
