package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class ChatMsg$Builder extends Message.Builder {
  public List content;

  public ChatMsg$Builder() {
    // Starts as an empty mutable list, so decode can append with add.
    content = ChatMsg.newMutableList();
  }

  public ChatMsg$Builder content(List content) {
    // A list with null elements is rejected. An accepted list is stored as given, with no copy
    // until build.
    ChatMsg.checkElementsNotNull(content);
    this.content = content;
    return this;
  }

  @Override
  public ChatMsg build() {
    return new ChatMsg(content, buildUnknownFields());
  }
}
