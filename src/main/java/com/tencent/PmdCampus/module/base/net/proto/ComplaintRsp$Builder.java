package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

public final class ComplaintRsp$Builder extends Message$Builder {
   /**
    * Only the unknown fields collected during decoding reach the message.
    */
   public ComplaintRsp build() {
      return new ComplaintRsp(this.buildUnknownFields());
   }
}
