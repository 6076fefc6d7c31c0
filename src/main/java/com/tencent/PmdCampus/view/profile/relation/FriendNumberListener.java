/*
 * Callback the fragment's host activity implements to receive the new-friend count.
 */
package com.tencent.PmdCampus.view.profile.relation;

public interface FriendNumberListener {

    public abstract void onGetFriendNumber(int newfriendcount);
}
