package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builder that holds only unknown fields, added through the base class.
 */
public final class RecommendUserReqBuilder extends Message.Builder {
    public RecommendUserReq build() {
        return new RecommendUserReq(buildUnknownFields());
    }
}
