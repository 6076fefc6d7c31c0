package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builder for KickRsp. It holds only the unknown fields gathered during decode.
 */
public final class KickRsp$Builder extends Message.Builder {
  public KickRsp$Builder() {
  }

  @Override
  public KickRsp build() {
    return new KickRsp(buildUnknownFields());
  }
}
