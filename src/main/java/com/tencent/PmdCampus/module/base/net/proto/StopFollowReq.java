/*
 * Models a request that carries one nested Order message under tag 1, using the Wire protobuf
 * runtime. ADAPTER hands the sizing, encoding, decoding and redaction of that nested value to
 * Order.ADAPTER, so this class only frames it with its tag. Other tags are kept as unknown fields
 * and written back after the order. Builder collects the order before build creates the message
 * with final fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class StopFollowReq extends Message {

    public static final ProtoAdapter<StopFollowReq> ADAPTER = new ProtoAdapter<StopFollowReq>(FieldEncoding.LENGTH_DELIMITED, StopFollowReq.class) {
        @Override
        public int encodedSize(StopFollowReq value) {
            int size = 0;
            // The nested size includes the key and the length prefix. For example, an Order whose
            // body is 10 bytes contributes 1 + 1 + 10 = 12 bytes.
            size += value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, StopFollowReq value) throws IOException {
            if (value.order != null) Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StopFollowReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Order.ADAPTER reads the nested length-delimited body. A repeated tag 1
                    // replaces the earlier order rather than merging with it.
                    case 1: builder.order(Order.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public StopFollowReq redact(StopFollowReq value) {
            Builder builder = value.newBuilder();
            // The nested order is redacted with its own adapter only when present, and then the
            // unknown fields are cleared.
            if (builder.order != null) builder.order = Order.ADAPTER.redact(builder.order);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    /**
     * Null when tag 1 was absent, in which case encode writes nothing for it.
     */
    public final Order order;

    public StopFollowReq(Order order) {
        this(order, okio.ByteString.EMPTY);
    }

    public StopFollowReq(Order order, okio.ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StopFollowReq)) return false;
        StopFollowReq o2 = (StopFollowReq) o;
        return equals(unknownFields(), o2.unknownFields())
                && equals(order, o2.order);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The hash is cached in the inherited field, with 0 meaning not yet computed. A null
            // order counts as 0.
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (order != null) builder.append(", order=").append(order);
        // Uses Order's own toString, giving StopFollowReq{order=...}, or StopFollowReq{} when
        // order is null.
        return builder.replace(0, 2, "StopFollowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public Order order;

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }


        @Override
        public StopFollowReq build() {
            return new StopFollowReq(order, buildUnknownFields());
        }
    }
}
