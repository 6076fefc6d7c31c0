package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable builder. Neither field is required, and build() accepts nulls.
 */
public final class CancelFollowReq$Builder extends Message.Builder {
  public Order order;

  public Follower myfollowinfo;

  public CancelFollowReq$Builder() {
  }

  public CancelFollowReq$Builder order(Order order) {
    this.order = order;
    return this;
  }

  public CancelFollowReq$Builder myfollowinfo(Follower myfollowinfo) {
    this.myfollowinfo = myfollowinfo;
    return this;
  }

  @Override
  public CancelFollowReq build() {
    return new CancelFollowReq(order, myfollowinfo, buildUnknownFields());
  }
}
