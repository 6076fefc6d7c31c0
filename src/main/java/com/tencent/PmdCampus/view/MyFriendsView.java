/*
 * Callbacks for a friend list screen: sorted friends, people the user may know, and friendship
 * request updates, including the latest request item with its time.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.FriendProfile;
import com.tencent.PmdCampus.presenter.im.SortFriendProfile;
import com.tencent.TIMFriendFutureItem;

import java.util.List;

public interface MyFriendsView extends BaseView {

    void showFriends(List<SortFriendProfile> users);

    void showMayKnown(List<FriendProfile> users);

    void updateFriendshipMessage();

    void onGetFriendshipLastMessage(TIMFriendFutureItem item, long time);
}
