/*
 * Scroll listener for the chat list. It keeps ChatActivity's bottom flag current while the list
 * scrolls. Each time the scroll state changes, it shows or hides the new-message layout depending
 * on which way the list moved since the last change.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tencent.PmdCampus.R;

class ChatListScrollListener implements AbsListView.OnScrollListener
{
    final ChatActivity   chatActivity;
    
    ChatListScrollListener(ChatActivity act)
    {
        chatActivity = act;
    }
    
    @Override
    public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem)
    {
        switch (absListView.getId())
        {
            case R.id.campus_chat_lv_chat_list:
                // Only the chat list updates bottom; scrolls from any other list are ignored.
                chatActivity.bottom = chatActivity.isAtBottom(firstItem, visibleItem, totalItem);
                break;
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        ListView listView = chatActivity.mLvChatList;
        if (absListView.getId() == listView.getId())
        {
            final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
            // For example, with messageIndex 5 and first visible position 8 the list moved down,
            // so pendingFlag is cleared and the layout is shown; an equal position leaves both
            // unchanged.
            if (currentFirstVisibleItem > chatActivity.messageIndex)
            {
                chatActivity.pendingFlag = false;
                chatActivity.mNewsLayout.setVisibility(View.VISIBLE);
            }
            else if (currentFirstVisibleItem < chatActivity.messageIndex)
            {
                chatActivity.pendingFlag = true;
                chatActivity.mNewsLayout.setVisibility(View.GONE);
            }
            // The current position becomes the base for the next comparison.
            chatActivity.messageIndex = currentFirstVisibleItem;
        }
    }
}
