package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

/**
 * Mutable builder. Fields may be set in any order, and build() reads them all at once.
 */
public final class GetOrderRsp$Builder extends Message.Builder {
    public List followers;
    public String label;
    public Follower myfollowinfo;
    public Order order;
    public List replys;
    public Integer theend;

    /**
     * The lists start empty and mutable so the decoder can append to them directly.
     */
    public GetOrderRsp$Builder() {
        this.replys = GetOrderRsp.newMutableList();
        this.followers = GetOrderRsp.newMutableList();
    }

    public GetOrderRsp$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public GetOrderRsp$Builder replys(List replys) {
        // A list holding null elements is rejected. The list itself is stored as given and is only
        // copied in build().
        GetOrderRsp.checkElementsNotNull(replys);
        this.replys = replys;
        return this;
    }

    public GetOrderRsp$Builder theend(Integer theend) {
        this.theend = theend;
        return this;
    }

    public GetOrderRsp$Builder followers(List followers) {
        GetOrderRsp.checkElementsNotNull(followers);
        this.followers = followers;
        return this;
    }

    public GetOrderRsp$Builder myfollowinfo(Follower myfollowinfo) {
        this.myfollowinfo = myfollowinfo;
        return this;
    }

    public GetOrderRsp$Builder label(String label) {
        this.label = label;
        return this;
    }

    public GetOrderRsp build() {
        return new GetOrderRsp(this.order, this.replys, this.theend, this.followers, this.myfollowinfo, this.label, this.buildUnknownFields());
    }
}
