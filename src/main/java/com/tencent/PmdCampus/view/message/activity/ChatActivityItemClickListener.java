/*
 * Hides every input panel of the chat screen when any message row is tapped.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.view.View;
import android.widget.AdapterView;

class ChatActivityItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.hideAllInput();
    }

    /**
     * The chat screen whose input is hidden; set once by the constructor.
     */
    final ChatActivity activity;

    ChatActivityItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
