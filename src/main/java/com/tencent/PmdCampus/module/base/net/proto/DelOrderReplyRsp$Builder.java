package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builds only from unknown fields, since there is nothing else to set.
 */
public final class DelOrderReplyRsp$Builder extends Message.Builder {
  @Override
  public DelOrderReplyRsp build() {
    return new DelOrderReplyRsp(super.buildUnknownFields());
  }
}
