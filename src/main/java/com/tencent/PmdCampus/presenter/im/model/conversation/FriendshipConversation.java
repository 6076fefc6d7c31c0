package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.NewFriendListActivity;
import com.tencent.TIMFriendFutureItem;

/**
 * The entry of the friend requests: the newest one as its text, the unread requests as its count.
 */
public class FriendshipConversation extends Conversation {
    private TIMFriendFutureItem friendship;

    public FriendshipConversation(TIMFriendFutureItem friendship) {
        this.friendship = friendship;
    }

    public void setFriendship(TIMFriendFutureItem friendship) {
        this.friendship = friendship;
    }

    /** Sets the number of unread requests. */
    public void setLastRead(long unreadRequests) {
        this.unread = unreadRequests;
    }

    @Override
    public String getSummary() {
        return friendship == null ? "" : friendship.getAddWording();
    }

    @Override
    public long getSortTime() {
        return friendship == null ? 0 : friendship.d();
    }

    @Override
    public String getName() {
        return "新的好友";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_new_friends;
    }

    @Override
    public void open(Context context) {
        NewFriendListActivity.launchMe(context);
    }
}
