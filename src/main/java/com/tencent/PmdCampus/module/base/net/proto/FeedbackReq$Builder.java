package com.tencent.PmdCampus.module.base.net.proto;

import java.util.List;

public final class FeedbackReq$Builder extends com.squareup.wire.Message.Builder {
    /**
     * The list starts empty and mutable so decode can append without a setter call.
     */
    public List content = FeedbackReq.newMutableList();

    public FeedbackReq$Builder content(List list) {
        // Null elements are rejected here. The list is stored as given and copied only at build.
        FeedbackReq.checkElementsNotNull(list);
        this.content = list;
        return this;
    }

    public FeedbackReq build() {
        return new FeedbackReq(this.content, buildUnknownFields());
    }
}
