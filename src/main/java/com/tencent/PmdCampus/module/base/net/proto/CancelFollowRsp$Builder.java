package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Holds only unknown fields, which build() wraps into the response.
 */
public final class CancelFollowRsp$Builder extends Message.Builder {
  public CancelFollowRsp$Builder() {
  }

  @Override
  public CancelFollowRsp build() {
    return new CancelFollowRsp(buildUnknownFields());
  }
}
