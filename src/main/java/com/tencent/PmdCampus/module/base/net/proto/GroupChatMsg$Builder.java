package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class GroupChatMsg$Builder extends Message.Builder
{
  /**
   * Starts as a mutable list so decode can append one element per tag 2.
   */
  public List content = GroupChatMsg.newMutableList();
  public GroupChat gchat;

  public GroupChatMsg build()
  {
    return new GroupChatMsg(this.gchat, this.content, buildUnknownFields());
  }

  public GroupChatMsg$Builder content(List content)
  {
    // Null elements are refused. The given list is then held as it is, not copied here.
    GroupChatMsg.checkElementsNotNull(content);
    this.content = content;
    return this;
  }

  public GroupChatMsg$Builder gchat(GroupChat gchat)
  {
    this.gchat = gchat;
    return this;
  }
}
