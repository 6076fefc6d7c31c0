/*
 * Defines a protobuf request with an optional int32 type on tag 1 and an optional nested Order
 * message on tag 2, plus its Wire adapter. encode writes each field only when it is non-null, in
 * tag order, and then the unknown fields. decode fills a Builder and calls build(). redact redacts
 * the nested order through Order.ADAPTER and clears unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QueryDefaultTagReq extends Message {

    public static final ProtoAdapter<QueryDefaultTagReq> ADAPTER =
            new ProtoAdapter<QueryDefaultTagReq>(FieldEncoding.LENGTH_DELIMITED, QueryDefaultTagReq.class) {
            @Override
            public int encodedSize(QueryDefaultTagReq value) {
                // Worked size: type = 2 costs a key byte and a value byte (2). An Order whose body
                // is 5 bytes costs key, one-byte length and body (7), for 9 bytes in total.
                return (value.type != null
                            ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                            : 0)
                        + (value.order != null
                                    ? Order.ADAPTER.encodedSizeWithTag(2, value.order)
                                    : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, QueryDefaultTagReq value) throws IOException {
                if (value.type != null) {
                    ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
                }
                if (value.order != null) {
                    // The nested order is written as a length-delimited field, its bytes produced
                    // by Order.ADAPTER.
                    Order.ADAPTER.encodeWithTag(writer, 2, value.order);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public QueryDefaultTagReq decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1:
                            builder.type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            // A second tag-2 field replaces the order decoded so far instead of
                            // merging into it.
                            builder.order(Order.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag,
                                    fieldEncoding,
                                    fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public QueryDefaultTagReq redact(QueryDefaultTagReq value) {
                Builder builder = value.newBuilder();
                // Only a present order is redacted, and a null order stays null.
                if (builder.order != null) {
                    builder.order = Order.ADAPTER.redact(builder.order);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
    };

    /**
     * Neither decode nor build() substitutes this value, so a request without tag 1 has a null
     * type.
     */
    public static final Integer DEFAULT_TYPE = 0;

    private static final long serialVersionUID = 0L;

    public final Integer type;

    public final Order order;

    public QueryDefaultTagReq(Integer type, Order order) {
        this(type, order, ByteString.EMPTY);
    }

    public QueryDefaultTagReq(Integer type, Order order, ByteString unknownFields) {
        super(unknownFields);
        this.type = type;
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryDefaultTagReq)) return false;
        QueryDefaultTagReq o = (QueryDefaultTagReq) other;
        // The nested order is compared through its own equals, after the unknown bytes and type.
        return equals(unknownFields(), o.unknownFields())
                && equals(type, o.type)
                && equals(order, o.order);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            // Null fields contribute 0 here, and the cached result is stored only when it comes
            // out non-zero in effect, since 0 triggers recomputation.
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (order != null) builder.append(", order=").append(order);
        // A request with only type = 1 prints as "QueryDefaultTagReq{type=1}", and one with
        // neither field prints as "QueryDefaultTagReq{}".
        return builder.replace(0, 2, "QueryDefaultTagReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public Integer type;

        public Order order;

        /**
         * Passing null clears the field, so encode omits tag 1 for the built message.
         */
        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        @Override
        public QueryDefaultTagReq build() {
            return new QueryDefaultTagReq(type, order, buildUnknownFields());
        }
    }
}
