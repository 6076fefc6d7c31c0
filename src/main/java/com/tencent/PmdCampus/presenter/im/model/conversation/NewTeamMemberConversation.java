package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.NewTeamMemberListActivity;

/**
 * The entry of the pending applications to the user's teams; its unread count is their number.
 */
public class NewTeamMemberConversation extends Conversation {
    /** Sets how many applications are pending. */
    public void setLastRead(long pending) {
        this.unread = pending;
    }

    @Override
    public String getName() {
        return "入队申请";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_team_profile;
    }

    @Override
    public void open(Context context) {
        NewTeamMemberListActivity.start(context);
    }
}
