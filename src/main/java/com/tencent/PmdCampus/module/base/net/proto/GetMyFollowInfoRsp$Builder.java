package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Public fields can be set directly. build passes them on as they are, with null meaning absent.
 */
public final class GetMyFollowInfoRsp$Builder extends Message$Builder {
    public Integer match;
    public Follower myfollowinfo;

    public GetMyFollowInfoRsp$Builder myfollowinfo(Follower myfollowinfo) {
        this.myfollowinfo = myfollowinfo;
        return this;
    }

    public GetMyFollowInfoRsp$Builder match(Integer match) {
        this.match = match;
        return this;
    }

    public GetMyFollowInfoRsp build() {
        return new GetMyFollowInfoRsp(this.myfollowinfo, this.match, buildUnknownFields());
    }
}
