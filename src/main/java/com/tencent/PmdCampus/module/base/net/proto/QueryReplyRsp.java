/*
 * Immutable protobuf response message holding a repeated list of Reply at tag 1 and an optional
 * int32 theend at tag 2, with its Wire adapter nested as QueryReplyRspAdapter. Decoding appends
 * each tag-1 occurrence to the Builder's mutable list. build then passes that list to the
 * constructor, which stores it through immutableCopyOf, while newBuilder gives the builder its
 * list through copyOf. Unknown fields stay in the base Message on every path except redact.
 * equals, hashCode and toString all cover both fields and the unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class QueryReplyRsp extends Message<QueryReplyRsp, QueryReplyRsp.Builder> {
    public static final ProtoAdapter<QueryReplyRsp> ADAPTER;
    public static final Integer DEFAULT_THEEND;
    private static final long serialVersionUID = 0;
    public final List<Reply> replys;
    /**
     * Null when tag 2 was absent on the wire or never set; decode and build leave it as it is
     * rather than filling in DEFAULT_THEEND.
     */
    public final Integer theend;

    static {
        ADAPTER = new QueryReplyRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryReplyRsp.class);
        DEFAULT_THEEND = Integer.valueOf(0);
    }

    public QueryReplyRsp(List<Reply> replys, Integer theend) {
        this(replys, theend, ByteString.EMPTY);
    }

    public QueryReplyRsp(List<Reply> replys, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        this.replys = immutableCopyOf("replys", replys);
        this.theend = theend;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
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
        // Lists compare element by element through List.equals, so the same replies in a different
        // order make the messages unequal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.replys, o.replys) && equals(this.theend, o.theend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // Computes (L + U*37)*37 + T, where a null list counts as 1 and a null theend as 0. For
        // example, U=2, replys null and theend=5 give (1 + 74)*37 + 5 = 2780.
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
        // When neither field is printed the builder is empty, and the result is "QueryReplyRsp{}".
        return builder.replace(0, 2, "QueryReplyRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryReplyRsp, Builder> {
        /**
         * Starts as an empty mutable list so decode can add elements to it directly, without the
         * setter.
         */
        public List<Reply> replys = QueryReplyRsp.newMutableList();
        public Integer theend;

        /**
         * checkElementsNotNull rejects null elements. The list object itself is stored, so changes
         * the caller makes to it before build still appear.
         */
        public Builder replys(List<Reply> replys) {
            QueryReplyRsp.checkElementsNotNull(replys);
            this.replys = replys;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        public QueryReplyRsp build() {
            return new QueryReplyRsp(this.replys, this.theend, buildUnknownFields());
        }
    }

    /**
     * Adapter for QueryReplyRsp, assigned to ADAPTER in the static block. It writes each reply as
     * its own tag-1 field and theend as an int32 at tag 2.
     */
    static final class QueryReplyRspAdapter extends ProtoAdapter {
        QueryReplyRspAdapter(FieldEncoding fieldEncoding, Class type) {
            super(fieldEncoding, type);
        }

        /**
         * The cast throws ClassCastException for any other type; the typed overloads below do the
         * work.
         */
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encode(writer, (QueryReplyRsp) value);
        }

        public int encodedSize(Object value) {
            return encodedSize((QueryReplyRsp) value);
        }

        public Object redact(Object value) {
            return redact((QueryReplyRsp) value);
        }

        public int encodedSize(QueryReplyRsp value) {
            int theendSize;
            // The repeated adapter sums the tagged size of each element, so an empty list
            // contributes 0.
            int encodedSizeWithTag = Reply.ADAPTER.asRepeated().encodedSizeWithTag(1, value.replys);
            if (value.theend != null) {
                theendSize = INT32.encodedSizeWithTag(2, value.theend);
            } else {
                theendSize = 0;
            }
            encodedSizeWithTag += theendSize;
            return encodedSizeWithTag + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryReplyRsp value) throws IOException {
            if (value.replys != null) {
                // Each reply is written as a separate tag-1 field, the form that decode reads back
                // one element at a time.
                Reply.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.replys);
            }
            if (value.theend != null) {
                // theend is written only when non-null, so a null value and an absent field encode
                // the same way.
                INT32.encodeWithTag(writer, 2, value.theend);
            }
            writer.writeBytes(value.unknownFields());
        }

        public QueryReplyRsp decode(ProtoReader reader) throws IOException {
            QueryReplyRsp.Builder builder = new QueryReplyRsp.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 field appends one element, so replies come back in wire
                        // order.
                        builder.replys.add(Reply.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // If tag 2 repeats, only the last value is kept.
                        builder.theend(INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept as unknown fields under their own wire
                        // encoding, so encode can write them back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public QueryReplyRsp redact(QueryReplyRsp value) {
            QueryReplyRsp.Builder builder = value.newBuilder();
            // Each Reply in the builder's list is replaced by its redacted form before the unknown
            // fields are cleared.
            QueryReplyRsp.redactElements(builder.replys, Reply.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
