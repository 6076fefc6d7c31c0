/*
 * Defines an immutable protobuf message holding a repeated list of Reply messages at tag 1 and an
 * optional int32 theend at tag 2, with the Wire adapter that sizes, writes, reads and redacts it.
 * Decoding appends each tag-1 element to the Builder's list as it arrives, so the order on the
 * wire becomes the list order. build() then passes the list to the constructor, which stores it
 * through immutableCopyOf. newBuilder() gives a builder a list from copyOf, which is what lets
 * appends and redaction work on a builder. encodedSize and encode must agree field by field so
 * that length prefixes stay correct.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryOrderReplyRsp extends Message {
    public static final ProtoAdapter<QueryOrderReplyRsp> ADAPTER = new ProtoAdapter<QueryOrderReplyRsp>(FieldEncoding.LENGTH_DELIMITED, QueryOrderReplyRsp.class) {
        public int encodedSize(QueryOrderReplyRsp value) {
            // The repeated adapter sizes every element with its own tag-1 header, and theend
            // counts only when it is set.
            return Reply.ADAPTER.asRepeated().encodedSizeWithTag(1, value.replys) + (value.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryOrderReplyRsp value) throws IOException {
            if (value.replys != null) {
                // Each element is written as its own tag-1 field, one after another, in list
                // order.
                Reply.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.replys);
            }
            if (value.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.theend);
            }
            writer.writeBytes(value.unknownFields());
        }

        public QueryOrderReplyRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // This is a repeated tag, so each occurrence adds one element: three tag-1
                        // fields decode to a three-element list.
                        builder.replys.add(Reply.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // A second tag-2 field replaces the first.
                        builder.theend(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public QueryOrderReplyRsp redact(QueryOrderReplyRsp value) {
            Builder builder = value.newBuilder();
            // redactElements swaps each element of the builder's list for its redacted form.
            // theend is kept as it is, and unknown fields are cleared next.
            QueryOrderReplyRsp.redactElements(builder.replys, Reply.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Not applied by the constructor or by decode. An absent theend stays null and is left out of
     * the encoding.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    private static final long serialVersionUID = 0;
    public final List<Reply> replys;
    public final Integer theend;

    public QueryOrderReplyRsp(List<Reply> replys, Integer theend) {
        this(replys, theend, ByteString.EMPTY);
    }

    public QueryOrderReplyRsp(List<Reply> replys, Integer theend, ByteString unknownFields) {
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
        if (!(other instanceof QueryOrderReplyRsp)) {
            return false;
        }
        QueryOrderReplyRsp o = (QueryOrderReplyRsp) other;
        if (equals(unknownFields(), o.unknownFields()) && equals(this.replys, o.replys) && equals(this.theend, o.theend)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Same cache rule as in the other messages: a stored 0 means the hash has not been
        // computed yet.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.replys != null) {
            hashCode = this.replys.hashCode();
        } else {
            // A null list contributes 1 rather than 0. With unknown hash U, list hash L and theend
            // hash T, the result is (U*37 + L)*37 + T, and a null theend adds 0.
            hashCode = 1;
        }
        hashCode = (hashCode2 + hashCode) * 37;
        if (this.theend != null) {
            hashCode2 = this.theend.hashCode();
        } else {
            hashCode2 = 0;
        }
        result = hashCode + hashCode2;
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
        // The first ", " is replaced by the class prefix. With neither field present, the result
        // is QueryOrderReplyRsp{}.
        return builder.replace(0, 2, "QueryOrderReplyRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public Integer theend;
        /**
         * Starts with a fresh list so decode can append to it without any setup call.
         */
        public List<Reply> replys = QueryOrderReplyRsp.newMutableList();

        public Builder replys(List<Reply> replys) {
            // Rejects lists that contain null elements before they can reach the message.
            QueryOrderReplyRsp.checkElementsNotNull(replys);
            this.replys = replys;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        public QueryOrderReplyRsp build() {
            return new QueryOrderReplyRsp(this.replys, this.theend, buildUnknownFields());
        }
    }
}
