package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Request with repeated users in field 1. The list is held as an unmodifiable copy.
 */
public final class QueryRelationReq extends Message {
    public static final ProtoAdapter ADAPTER = new QueryRelationReq$1(FieldEncoding.LENGTH_DELIMITED,
            QueryRelationReq.class);
    private static final long serialVersionUID = 0L;
    public final List users;

    public QueryRelationReq(List users) {
        this(users, ByteString.EMPTY);
    }

    public QueryRelationReq(List users, ByteString unknownFields) {
        super(unknownFields);
        // Later changes to the caller's list do not reach this message.
        this.users = immutableCopyOf("users", users);
    }

    public QueryRelationReq$Builder newBuilder() {
        QueryRelationReq$Builder builder = new QueryRelationReq$Builder();
        // The builder gets a mutable copy, so editing it leaves this message unchanged.
        builder.users = copyOf("users", users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryRelationReq)) return false;
        QueryRelationReq o = (QueryRelationReq) other;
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
        // With an empty users list this prints "QueryRelationReq{, users=[]}" with the comma
        // swapped, i.e. "QueryRelationReq{users=[]}".
        if (users != null) builder.append(", users=").append(users);
        // Swap the leading ", " for the type name.
        return builder.replace(0, 2, "QueryRelationReq{").append('}').toString();
    }
}
