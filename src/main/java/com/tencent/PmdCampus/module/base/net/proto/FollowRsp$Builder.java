package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Plain setters with no checks. build() passes both fields and the collected unknown fields to the
 * message as they are.
 */
public final class FollowRsp$Builder
        extends Message.Builder {
    public Follower myfollowinfo;
    public Integer dup;

    public FollowRsp$Builder myfollowinfo(Follower myfollowinfo) {
        this.myfollowinfo = myfollowinfo;
        return this;
    }

    public FollowRsp$Builder dup(Integer dup) {
        this.dup = dup;
        return this;
    }


    @Override
    public FollowRsp build() {
        return new FollowRsp(this.myfollowinfo, this.dup, buildUnknownFields());
    }
}
