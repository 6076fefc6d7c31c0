/*
 * Adapts GroupConversationsFragmentV2 to a team chat list by setting its inherited position, type
 * and tag fields, answering the team, anonymous and plane checks with true, false and false, and
 * supplying its own empty-state layout and message.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.TIMConversationType;

public class TeamConversationsFragment extends GroupConversationsFragmentV2 {

    /**
     * The inherited fields are set in the constructor, so they are in place before any lifecycle
     * call reaches the parent.
     */
    public TeamConversationsFragment() {
        mFirstNormalConversationPos = 0;
        mConversationType = TIMConversationType.Group;
        mTag = "Team";
    }

    @Override
    protected boolean isTeamConversationAllowed() {
        return true;
    }

    @Override
    protected boolean isAnonymousConversationAllowed() {
        return false;
    }

    @Override
    protected boolean isPlaneConversationAllowed() {
        return false;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected String getEmptyString() {
        return "你还没有加入任何社团";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint is set to true before delegating, so it already holds while the parent builds
        // the view.
        setUserVisibleHint(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
