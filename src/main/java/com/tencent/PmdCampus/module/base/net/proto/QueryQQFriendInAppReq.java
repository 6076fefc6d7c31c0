/*
 * Immutable request message that carries one optional UserInfo. The nested Builder builds it, and
 * the shared ADAPTER instance, a QueryQQFriendInAppReqAdapter, encodes and decodes it. An instance
 * comes either straight from a constructor, with unknown fields defaulting to empty, or from
 * Builder.build(). newBuilder() goes the other way so that a copy can be edited and rebuilt.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryQQFriendInAppReq extends Message<QueryQQFriendInAppReq, QueryQQFriendInAppReq.Builder> {
    public static final ProtoAdapter<QueryQQFriendInAppReq> ADAPTER = new QueryQQFriendInAppReqAdapter(FieldEncoding.LENGTH_DELIMITED,
            QueryQQFriendInAppReq.class);

    private static final long serialVersionUID = 0L;
    public final UserInfo user;

    public QueryQQFriendInAppReq(UserInfo user) {
        this(user, ByteString.EMPTY);
    }

    public QueryQQFriendInAppReq(UserInfo user, ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = user;
        // Unknown fields are carried over, so a rebuilt copy re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryQQFriendInAppReq)) return false;
        QueryQQFriendInAppReq o = (QueryQQFriendInAppReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(user, o.user);
    }

    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // null user adds 0 to the mix.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user != null ? user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user != null) builder.append(", user=").append(user);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryQQFriendInAppReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryQQFriendInAppReq, Builder> {
        public UserInfo user;

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        @Override
        public QueryQQFriendInAppReq build() {
            return new QueryQQFriendInAppReq(user, buildUnknownFields());
        }
    }
}
