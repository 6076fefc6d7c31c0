package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Holds the user until build. Null means the response carries no user field.
 */
public final class H5RegisterRsp$Builder extends Message.Builder
{
  public UserInfo user;

  public H5RegisterRsp build()
  {
    return new H5RegisterRsp(this.user, buildUnknownFields());
  }

  public H5RegisterRsp$Builder user(UserInfo user)
  {
    this.user = user;
    return this;
  }
}
