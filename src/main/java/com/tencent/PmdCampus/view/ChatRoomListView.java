/*
 * Receives a ChatRoomsResponse holding the chat room list, plus the toast callbacks.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.ChatRoomsResponse;

public interface ChatRoomListView extends ToastView {
    void onGetChatRoomList(ChatRoomsResponse res);
}
