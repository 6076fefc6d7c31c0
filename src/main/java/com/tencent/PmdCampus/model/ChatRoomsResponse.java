/*
 * Holds a list of ChatRoom that can only be read; nothing here sets it.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class ChatRoomsResponse {

    private List<ChatRoom> rooms;

    public List<ChatRoom> getRooms() {
        return rooms;
    }
}
