package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

import java.util.List;

/**
 * Mutable counterpart of GetUserInfoRsp, filled field by field by decode and by newBuilder.
 */
public final class GetUserInfoRsp$Builder extends Message$Builder {
    public Integer need_register_again;
    /**
     * Starts empty and mutable so decode can append pictures one at a time.
     */
    public List pics = GetUserInfoRsp.newMutableList();
    public String signpicurl;
    public Integer totalpic;
    public UserInfo user;

    public GetUserInfoRsp$Builder user(UserInfo userInfo) {
        this.user = userInfo;
        return this;
    }

    public GetUserInfoRsp$Builder signpicurl(String str) {
        this.signpicurl = str;
        return this;
    }

    public GetUserInfoRsp$Builder pics(List list) {
        // Null elements are rejected here. The list is held as given until build takes an
        // immutable copy.
        GetUserInfoRsp.checkElementsNotNull(list);
        this.pics = list;
        return this;
    }

    public GetUserInfoRsp$Builder totalpic(Integer num) {
        this.totalpic = num;
        return this;
    }

    public GetUserInfoRsp$Builder need_register_again(Integer num) {
        this.need_register_again = num;
        return this;
    }

    /**
     * Fields are passed in constructor order; swapping totalpic and need_register_again would go
     * unnoticed because both are Integer.
     */
    public GetUserInfoRsp build() {
        return new GetUserInfoRsp(this.user, this.signpicurl, this.pics, this.totalpic, this.need_register_again, buildUnknownFields());
    }
}
