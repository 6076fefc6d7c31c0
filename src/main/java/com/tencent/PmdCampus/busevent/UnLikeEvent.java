/*
 * Carries a user id and an int like state, set together by the constructor; either can be replaced
 * later through its own setter.
 */
package com.tencent.PmdCampus.busevent;

/**
 * 取消喜欢
 *
 */
public class UnLikeEvent {
	private int likeState;
	private String uid;

	public UnLikeEvent(String uid, int likeState) {
		this.uid = uid;
		this.likeState = likeState;
	}

	public int getLikeState() {
		return likeState;
	}

	public String getUid() {
		return uid;
	}

	public void setLikeState(int likeState) {
		this.likeState = likeState;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
