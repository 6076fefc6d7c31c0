package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Request whose only declared field is a repeated UserInfo list named users, at tag 1.
 */
public final class FollowUserReq
        extends Message {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter ADAPTER = new FollowUserReqAdapter(FieldEncoding.LENGTH_DELIMITED, FollowUserReq.class);
    public final List<UserInfo> users;

    public FollowUserReq(List<UserInfo> users) {
        this(users, ByteString.EMPTY);
    }

    public FollowUserReq(List<UserInfo> users, ByteString unknownFields) {
        super(unknownFields);
        // users is the only field, and it goes through immutableCopyOf.
        this.users = immutableCopyOf("users", users);
    }

    @Override
    public FollowUserReq$Builder newBuilder() {
        FollowUserReq$Builder builder = new FollowUserReq$Builder();
        builder.users = copyOf("users", this.users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowUserReq)) {
            return false;
        }
        FollowUserReq o = (FollowUserReq) other;
        // Unknown fields take part in equality along with users.
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.users, o.users));
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int i = unknownFields().hashCode() * 37;
            // A null list hashes as 1. The result is unknown*37 + users, cached unless it comes
            // out as 0.
            int j = this.users == null ? 1 : this.users.hashCode();
            this.hashCode = (i + j);
            result = this.hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.users != null) {
            builder.append(", users=").append(this.users);
        }
        // With users null the builder is empty, and the result is just "FollowUserReq{}".
        return builder.replace(0, 2, "FollowUserReq{").append('}').toString();
    }
}
