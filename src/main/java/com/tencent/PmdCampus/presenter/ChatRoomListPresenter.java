/*
 * Presenter contract for loading chat rooms, driven by the last room the view holds.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.ChatRoom;
import com.tencent.PmdCampus.view.ChatRoomListView;

public interface ChatRoomListPresenter extends MvpPresenter<ChatRoomListView> {
  void loadChatRooms(ChatRoom lastChatRoom);
}
