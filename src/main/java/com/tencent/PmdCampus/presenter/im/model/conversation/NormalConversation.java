package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.GroupInfo;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import rx.Observable;

/**
 * One chat: C2C with a user, or one group.
 */
public class NormalConversation extends Conversation {
    private final TIMConversation conversation;

    public NormalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public String getKey() {
        return conversation.getPeer();
    }

    @Override
    public TIMConversationType getType() {
        return conversation.getType();
    }

    @Override
    public boolean isPrivateChat() {
        return isC2C();
    }

    @Override
    public long getUnreadCount() {
        return conversation.getUnreadMessageNum();
    }

    /** The user chatted with. */
    public Observable<User> getPeerUser() {
        return CampusApplication.getInstance().getFriendshipManager().getUser(getKey());
    }

    /** The sender of the last message. */
    public Observable<User> getFromUser() {
        return super.getUser();
    }

    @Override
    public Observable<User> getUser() {
        return isC2C() ? getPeerUser() : getFromUser();
    }

    @Override
    public String getName() {
        return isC2C() ? getKey() : GroupInfo.getInstance().getGroupName(getKey());
    }

    @Override
    public int getIconRes() {
        return isC2C() ? R.drawable.ic_default_head : R.drawable.campus_conversation_fragment_group_icon;
    }

    @Override
    public boolean isMuted() {
        return NotifyPref.getInstance(CampusApplication.getAppContext()).getFlag(getKey());
    }

    @Override
    public void open(Context context) {
        ChatActivity.launchMe(context, getType().ordinal(), getKey());
    }

    @Override
    public void delete() {
        TIMManager.getInstance().b(getType(), getKey());
    }
}
