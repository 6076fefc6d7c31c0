package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * The only content is the unknown fields collected during decode or copied by newBuilder.
 */
public final class DelPictureRsp$Builder extends Message.Builder {
  @Override
  public DelPictureRsp build() {
    return new DelPictureRsp(super.buildUnknownFields());
  }
}
