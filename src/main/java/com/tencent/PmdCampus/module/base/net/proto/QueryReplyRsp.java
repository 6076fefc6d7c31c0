package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with a list of Reply messages (tag 1) and an optional int32 theend (tag 2).
 */
public final class QueryReplyRsp extends Message {
    public static final ProtoAdapter ADAPTER;
    public static final Integer DEFAULT_THEEND;
    private static final long serialVersionUID = 0;
    public final List replys;
    public final Integer theend;

    static {
        ADAPTER = new QueryReplyRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryReplyRsp.class);
        // The default for theend is 0, but the constructor does not apply it, so an absent value
        // stays null.
        DEFAULT_THEEND = Integer.valueOf(0);
    }

    public QueryReplyRsp(List replys, Integer theend) {
        this(replys, theend, ByteString.EMPTY);
    }

    public QueryReplyRsp(List replys, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        // The list is stored as an immutable copy, so later changes to the caller's list do not
        // show here.
        this.replys = immutableCopyOf("replys", replys);
        this.theend = theend;
    }

    public QueryReplyRsp$Builder newBuilder() {
        QueryReplyRsp$Builder builder = new QueryReplyRsp$Builder();
        // The builder gets a mutable copy, so editing it leaves this message unchanged.
        builder.replys = copyOf("replys", this.replys);
        builder.theend = this.theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryReplyRsp)) {
            return false;
        }
        QueryReplyRsp o = (QueryReplyRsp) other;
        if (equals(unknownFields(), o.unknownFields()) && equals(this.replys, o.replys) && equals(this.theend, o.theend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, where zero means not yet computed. It
        // combines the unknown fields, replys and theend with a multiplier of 37.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        result = (((this.replys != null ? this.replys.hashCode() : 1) + (result * 37)) * 37) + (this.theend != null ? this.theend.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.replys != null) {
            builder.append(", replys=").append(this.replys);
        }
        if (this.theend != null) {
            builder.append(", theend=").append(this.theend);
        }
        // Cutting the leading ", " gives, for example, "QueryReplyRsp{replys=[...], theend=1}".
        return builder.replace(0, 2, "QueryReplyRsp{").append('}').toString();
    }
}
