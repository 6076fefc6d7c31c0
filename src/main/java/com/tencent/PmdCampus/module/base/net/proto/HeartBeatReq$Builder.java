package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Fields stay null until set, and a null field is omitted on encode rather than written as its
 * default. Setters return this for chaining.
 */
public final class HeartBeatReq$Builder extends Message.Builder
{
  public Long last_open_time;
  public Locate locate;
  public String token;

  public HeartBeatReq build()
  {
    return new HeartBeatReq(this.token, this.locate, this.last_open_time, buildUnknownFields());
  }

  public HeartBeatReq$Builder last_open_time(Long last_open_time)
  {
    this.last_open_time = last_open_time;
    return this;
  }

  public HeartBeatReq$Builder locate(Locate locate)
  {
    this.locate = locate;
    return this;
  }

  public HeartBeatReq$Builder token(String token)
  {
    this.token = token;
    return this;
  }
}
