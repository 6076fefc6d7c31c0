package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with a repeated Content list at tag 1.
 */
public final class QuerySchoolAnnounceRsp extends Message {
    public static final ProtoAdapter ADAPTER;
    private static final long serialVersionUID = 0;
    public final List content;

    static {
        ADAPTER = new QuerySchoolAnnounceRspAdapter(FieldEncoding.LENGTH_DELIMITED, QuerySchoolAnnounceRsp.class);
    }

    public QuerySchoolAnnounceRsp(List content) {
        this(content, ByteString.EMPTY);
    }

    public QuerySchoolAnnounceRsp(List content, ByteString unknownFields) {
        super(unknownFields);
        // Stored as an immutable copy, so later changes to the passed list are not seen.
        this.content = immutableCopyOf("content", content);
    }

    public QuerySchoolAnnounceRsp$Builder newBuilder() {
        QuerySchoolAnnounceRsp$Builder builder = new QuerySchoolAnnounceRsp$Builder();
        // The builder gets its own mutable copy, separate from this message's list.
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QuerySchoolAnnounceRsp)) {
            return false;
        }
        QuerySchoolAnnounceRsp o = (QuerySchoolAnnounceRsp) other;
        // Equal only when both the content lists and the unknown fields match.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.content, o.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where zero means not yet computed, so a hash
        // of zero is recomputed each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        result = (result * 37) + (this.content != null ? this.content.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.content != null) {
            builder.append(", content=").append(this.content);
        }
        // Cutting the leading ", " gives, for example, "QuerySchoolAnnounceRsp{content=[...]}".
        return builder.replace(0, 2, "QuerySchoolAnnounceRsp{").append('}').toString();
    }
}
