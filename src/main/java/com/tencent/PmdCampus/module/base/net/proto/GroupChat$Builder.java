package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder for GroupChat. Unset fields stay null, and each setter returns this for
 * chaining.
 */
public final class GroupChat$Builder extends Message$Builder {

	  public Integer type;
	  public Order order;

	  public GroupChat$Builder type(Integer type) {

	    this.type = type;
	    return this;
	  }

	  public GroupChat$Builder order(Order order) {

	    this.order = order;
	    return this;
	  }

	  public GroupChat build() {

	    return new GroupChat(this.type, this.order, buildUnknownFields());
	  }

}
