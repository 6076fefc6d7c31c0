/*
 * Holds a request with two UserInfo values, user and luser, as an immutable Wire message whose
 * codec is QueryFansReqAdapter, reached through ADAPTER. Builder collects the two values, and
 * build() joins them with any preserved unknown fields. newBuilder goes the other way when a
 * message needs editing.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryFansReq extends Message<QueryFansReq, QueryFansReq.Builder> {
    public static final ProtoAdapter<QueryFansReq> ADAPTER = new QueryFansReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryFansReq.class);
    private static final long serialVersionUID = 0;
    public final UserInfo luser;
    public final UserInfo user;

    /**
     * Argument order is user then luser; swapping the arguments swaps which value the adapter
     * writes as field 1 and which as field 2.
     */
    public QueryFansReq(UserInfo userInfo, UserInfo userInfo2) {
        this(userInfo, userInfo2, ByteString.EMPTY);
    }

    public QueryFansReq(UserInfo userInfo, UserInfo userInfo2, ByteString byteString) {
        super(byteString);
        this.user = userInfo;
        this.luser = userInfo2;
    }

    public Builder newBuilder() {
        Builder queryFansReqBuilder = new Builder();
        queryFansReqBuilder.user = this.user;
        queryFansReqBuilder.luser = this.luser;
        queryFansReqBuilder.addUnknownFields(unknownFields());
        return queryFansReqBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryFansReq)) {
            return false;
        }
        QueryFansReq queryFansReq = (QueryFansReq) obj;
        // Both UserInfo values and the preserved unknown bytes must match.
        if (equals(unknownFields(), queryFansReq.unknownFields()) && equals(this.user, queryFansReq.user) && equals(this.luser, queryFansReq.luser)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds three parts with factor 37. With unknown-field hash u, user hash a and luser hash
        // b, the result is (u*37 + a)*37 + b, and a null value adds 0. The value is cached unless
        // it comes out 0.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.user != null ? this.user.hashCode() : 0)) * 37;
        UserInfo userInfo = this.luser;
        result = hashCode + (userInfo != null ? userInfo.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        if (this.luser != null) {
            stringBuilder.append(", luser=").append(this.luser);
        }
        // With neither value set, the builder is empty and the result is QueryFansReq{}.
        return stringBuilder.replace(0, 2, "QueryFansReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryFansReq, Builder> {
        public UserInfo luser;
        public UserInfo user;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public Builder luser(UserInfo userInfo) {
            this.luser = userInfo;
            return this;
        }

        public QueryFansReq build() {
            // Unknown fields gathered during decode are attached here, so they carry over into the
            // message.
            return new QueryFansReq(this.user, this.luser, super.buildUnknownFields());
        }
    }
}
