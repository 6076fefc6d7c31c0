package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Fields start null. Build passes them through unchanged, so unset fields are left out when
 * encoding.
 */
public final class H5RegisterReq$Builder extends Message.Builder
{
  public String code;
  public UserInfo user;

  public H5RegisterReq build()
  {
    return new H5RegisterReq(this.user, this.code, buildUnknownFields());
  }

  public H5RegisterReq$Builder code(String code)
  {
    this.code = code;
    return this;
  }

  public H5RegisterReq$Builder user(UserInfo user)
  {
    this.user = user;
    return this;
  }
}
