/*
 * Callbacks for pending friend requests: showing the list, the raw TIM request items, and the
 * results of accepting or refusing a request by id.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.FriendFuture;
import com.tencent.TIMFriendFutureItem;

import java.util.List;

public interface NewFriendListView extends BaseView {

    void showNewFriend(List<FriendFuture> mFriendFutures);

    void onGetFriendshipMessage(List<TIMFriendFutureItem> result);

    void onAcceptFriend(String id);

    void onRefuseFriend(String id);
}
