/*
 * Wraps one User; no constructor takes it, so likedUser stays null until setLikedUser runs.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.User;

/**
 * 喜欢并且被喜欢
 *
 */
public class LikeEachOtherEvent {
	private User likedUser;

	public User getLikedUser() {
		return likedUser;
	}

	public void setLikedUser(User otherUser) {
		this.likedUser = otherUser;
	}
	
	
}
