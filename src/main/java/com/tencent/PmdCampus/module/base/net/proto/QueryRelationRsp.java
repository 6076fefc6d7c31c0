package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with repeated users in field 1, held as an unmodifiable copy.
 */
public final class QueryRelationRsp extends Message {
    public static final ProtoAdapter ADAPTER = new QueryRelationRsp$1(FieldEncoding.LENGTH_DELIMITED,
            QueryRelationRsp.class);
    private static final long serialVersionUID = 0L;
    public final List users;

    public QueryRelationRsp(List users) {
        this(users, ByteString.EMPTY);
    }

    public QueryRelationRsp(List users, ByteString unknownFields) {
        super(unknownFields);
        // Later changes to the caller's list do not reach this message.
        this.users = immutableCopyOf("users", users);
    }

    public QueryRelationRsp$Builder newBuilder() {
        QueryRelationRsp$Builder builder = new QueryRelationRsp$Builder();
        // The builder gets a mutable copy, so editing it leaves this message unchanged.
        builder.users = copyOf("users", users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryRelationRsp)) return false;
        QueryRelationRsp o = (QueryRelationRsp) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(users, o.users);
    }

    public int hashCode() {
        int result = hashCode;
        // Zero means not cached yet. Example: unknown-field hash h and an empty list (hash 1) give
        // h*37+1.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (users != null ? users.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " is replaced, so an empty list prints "QueryRelationRsp{users=[]}".
        if (users != null) builder.append(", users=").append(users);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryRelationRsp{").append('}').toString();
    }
}
