package com.tencent.PmdCampus.module.base.net.proto;

public final class FeedbackRsp$Builder extends com.squareup.wire.Message.Builder {
    /**
     * Only unknown fields can be set, so they are all the built message carries.
     */
    public FeedbackRsp build() {
        return new FeedbackRsp(buildUnknownFields());
    }
}
