package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builder for LoginReq. It gathers only unknown fields during decode.
 */
public final class LoginReq$Builder extends Message.Builder {
  public LoginReq$Builder() {
  }

  @Override
  public LoginReq build() {
    return new LoginReq(buildUnknownFields());
  }
}
