package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class HeartBeatRsp$Builder extends Message.Builder {
  public List<AidMsg> msgs;

  public HeartBeatRsp$Builder() {
    msgs = HeartBeatRsp.newMutableList();
  }

  public HeartBeatRsp$Builder msgs(List<AidMsg> msgs) {
    // Null elements are rejected. The list reference itself is stored as given.
    HeartBeatRsp.checkElementsNotNull(msgs);
    this.msgs = msgs;
    return this;
  }

  @Override
  public HeartBeatRsp build() {
    return new HeartBeatRsp(msgs, buildUnknownFields());
  }
}
