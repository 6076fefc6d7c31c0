package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable staging for KickReq with chained setters. build() does no null checks, so absent fields
 * stay null.
 */
public final class KickReq$Builder extends Message.Builder {
  public GroupChat gchat;

  public UserInfo user;

  public KickReq$Builder() {
  }

  public KickReq$Builder gchat(GroupChat gchat) {
    this.gchat = gchat;
    return this;
  }

  public KickReq$Builder user(UserInfo user) {
    this.user = user;
    return this;
  }

  @Override
  public KickReq build() {
    return new KickReq(gchat, user, buildUnknownFields());
  }
}
