package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class GroupChatAnnounceMsg$Builder extends Message$Builder {

	  public GroupChat gchat;
	  /**
	   * Starts as an empty mutable list, so decode can append tag-2 elements without a null check.
	   */
	  public List content = GroupChatAnnounceMsg.newMutableList();

	  public GroupChatAnnounceMsg$Builder gchat(GroupChat gchat) {

	    this.gchat = gchat;
	    return this;
	  }

	  public GroupChatAnnounceMsg$Builder content(List content) {

	    // Rejects null elements up front. The list itself is stored as given until build.
	    GroupChatAnnounceMsg.checkElementsNotNull(content);
	    this.content = content;
	    return this;
	  }

	  public GroupChatAnnounceMsg build() {

	    return new GroupChatAnnounceMsg(this.gchat, this.content, buildUnknownFields());
	  }

}
