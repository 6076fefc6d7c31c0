package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Message holding a repeated list of UserInfo under tag 1.
 */
public final class RecommendUserRsp extends Message {
    public static final ProtoAdapter ADAPTER = new RecommendUserRspAdapter(FieldEncoding.LENGTH_DELIMITED, RecommendUserRsp.class);
    private static final long serialVersionUID = 0L;

    public final List users;

    public RecommendUserRsp(List users) {
        this(users, ByteString.EMPTY);
    }

    public RecommendUserRsp(List users, ByteString unknownFields) {
        super(unknownFields);
        // The list is copied into an immutable one, so later changes to the caller's list do not
        // show up here.
        this.users = immutableCopyOf("users", users);
    }

    public RecommendUserRspBuilder newBuilder() {
        RecommendUserRspBuilder builder = new RecommendUserRspBuilder();
        // The builder gets a mutable copy, so adding to it leaves this message unchanged.
        builder.users = copyOf("users", this.users);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RecommendUserRsp)) {
            return false;
        }
        RecommendUserRsp o = (RecommendUserRsp) other;
        if (!(equals(unknownFields(), o.unknownFields()) && equals(this.users, o.users))) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // Example: an unknown-fields hash of 1 and a list hash of 5 give 1*37+5 = 42. The cache
        // uses 0 to mean not computed, as in the other messages.
        int i = unknownFields().hashCode() * 37;
        if (this.users != null) {
            hashCode = this.users.hashCode();
        } else {
            hashCode = 1;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.users != null) {
            // An empty list is still appended, giving "RecommendUserRsp{users=[]}".
            builder.append(", users=").append(this.users);
        }
        return builder.replace(0, 2, "RecommendUserRsp{").append('}').toString();
    }
}
