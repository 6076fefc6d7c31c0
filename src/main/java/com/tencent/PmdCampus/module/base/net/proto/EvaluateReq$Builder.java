package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

public final class EvaluateReq$Builder extends Message$Builder {
    public Order order;
    public Integer score;
    /**
     * Starts as an empty mutable list, so decode can append tags without a null check.
     */
    public List tags = EvaluateReq.newMutableList();

    public EvaluateReq$Builder() {
    }

    public EvaluateReq$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public EvaluateReq$Builder score(Integer score) {
        this.score = score;
        return this;
    }

    public EvaluateReq$Builder tags(List tags) {
        // Null elements are rejected here. The given list is then kept by reference.
        EvaluateReq.checkElementsNotNull(tags);
        this.tags = tags;
        return this;
    }

    public EvaluateReq build() {
        return new EvaluateReq(this.order, this.score, this.tags, this.buildUnknownFields());
    }
}
