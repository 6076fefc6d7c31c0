package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

public final class TLogReportRsp$Builder extends Message.Builder {

  public TLogReportRsp$Builder() {
  }

  @Override
  public TLogReportRsp build() {
    // Only unknown fields can be carried, as the response declares none of its own.
    return new TLogReportRsp(buildUnknownFields());
  }
}
