package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builds from unknown fields only, because the message declares none.
 */
public final class DelReplyRsp$Builder extends Message.Builder {
  @Override
  public DelReplyRsp build() {
    return new DelReplyRsp(super.buildUnknownFields());
  }
}
