package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable builder. Every field starts null, so an unset field is omitted from the encoding rather
 * than sent as 0.
 */
public final class QueryGroupMemberReq$Builder extends Message.Builder {
    public College college;
    public Integer grade;
    public UserInfo luser;
    public Integer type;

    public QueryGroupMemberReq$Builder() {
    }

    public QueryGroupMemberReq$Builder college(College college) {
        this.college = college;
        return this;
    }

    public QueryGroupMemberReq$Builder grade(Integer grade) {
        this.grade = grade;
        return this;
    }

    public QueryGroupMemberReq$Builder luser(UserInfo luser) {
        this.luser = luser;
        return this;
    }

    public QueryGroupMemberReq$Builder type(Integer type) {
        this.type = type;
        return this;
    }

    /**
     * Checks no required fields and applies no defaults. Nulls pass straight through.
     */
    public QueryGroupMemberReq build() {
        return new QueryGroupMemberReq(this.college, this.grade, this.luser, this.type, this.buildUnknownFields());
    }
}
