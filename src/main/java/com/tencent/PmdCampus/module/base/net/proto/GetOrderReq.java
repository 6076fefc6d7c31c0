/*
 * Wraps a single optional Order, written as tag 1, for GetOrderReqAdapter to encode and decode. A
 * message is made by the constructors, by Builder.build, or by decode. Bytes from unrecognised
 * tags are held in unknownFields and included in equals and hashCode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetOrderReq extends Message<GetOrderReq, GetOrderReq.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Shared, length-delimited codec for this message.
     */
    public static final ProtoAdapter<GetOrderReq> ADAPTER = new GetOrderReqAdapter(FieldEncoding.LENGTH_DELIMITED, GetOrderReq.class);

    public final Order order;

    public GetOrderReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public GetOrderReq(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetOrderReq)) return false;
        GetOrderReq o = (GetOrderReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(order, o.order);
    }

    /**
     * Cached hash: unknown-field hash times 37 plus the order hash, or plus 0 when order is null.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order != null ? order.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (order != null) builder.append(", order=").append(order);
        // With no order set, the empty buffer becomes "GetOrderReq{}"; otherwise the leading ", "
        // is replaced by the type name.
        return builder.replace(0, 2, "GetOrderReq{").append('}').toString();
    }

    /**
     * Builder for decode and newBuilder; a null order is allowed and simply left out when
     * encoding.
     */
    public static final class Builder extends Message.Builder<GetOrderReq, Builder> {
        public Order order;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public GetOrderReq build() {
            return new GetOrderReq(this.order, buildUnknownFields());
        }
    }
}
