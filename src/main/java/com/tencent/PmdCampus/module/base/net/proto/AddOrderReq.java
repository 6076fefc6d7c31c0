/*
 * Wire protobuf message holding one optional nested Order plus any unrecognised bytes, with a
 * Builder for construction and equals, hashCode and toString over both. Reading and writing it go
 * through ADAPTER, an AddOrderReqAdapter.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AddOrderReq extends Message<AddOrderReq, AddOrderReq.Builder> {
    public static final ProtoAdapter<AddOrderReq> ADAPTER = new AddOrderReqAdapter(FieldEncoding.LENGTH_DELIMITED, AddOrderReq.class);
    private static final long serialVersionUID = 0;
    public final Order order;

    public AddOrderReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public AddOrderReq(Order order, ByteString byteString) {
        super(byteString);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder addOrderReqBuilder = new Builder();
        addOrderReqBuilder.order = this.order;
        addOrderReqBuilder.addUnknownFields(unknownFields());
        return addOrderReqBuilder;
    }

    public boolean equals(Object obj) {
        // Unknown bytes count toward equality, so two requests holding equal orders but different
        // extra tags are not equal.
        return obj == this ? true : !(obj instanceof AddOrderReq) ? false : unknownFields().equals(((AddOrderReq) obj).unknownFields()) && equals(this.order, ((AddOrderReq) obj).order);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is the unknown bytes' hash times 37 plus the order's hash, or plus 0 when order
        // is null, and it is cached in the inherited field; a result of exactly 0 is recomputed on
        // each call.
        result = (this.order != null ? this.order.hashCode() : 0) + (unknownFields().hashCode() * 37);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        // With order null the builder stays empty and the clamped replace yields "AddOrderReq{}".
        return stringBuilder.replace(0, 2, "AddOrderReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AddOrderReq, Builder> {
        public Order order;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public AddOrderReq build() {
            return new AddOrderReq(this.order, buildUnknownFields());
        }
    }
}
