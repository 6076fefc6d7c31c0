/*
 * Wraps one optional nested Order as a protobuf message and converts it to and from bytes through
 * the Wire runtime. newBuilder copies the message into a mutable Builder, and build() turns that
 * back into a new instance. The static ADAPTER writes order as field 1 by delegating to
 * Order.ADAPTER. Fields with unrecognised tags are kept as raw bytes on decode and written back on
 * encode, while redact keeps a redacted order and drops them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakerCancelOrderReq extends Message {
    public static final ProtoAdapter<TakerCancelOrderReq> ADAPTER = new ProtoAdapter_TakerCancelOrderReq();
    private static final long serialVersionUID = 0;
    public final Order order;

    public TakerCancelOrderReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    /**
     * A null order means the field is absent: encode skips it, encodedSize counts 0 for it, and
     * toString leaves it out.
     */
    public TakerCancelOrderReq(Order order, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof TakerCancelOrderReq)) {
            return false;
        } else {
            TakerCancelOrderReq o = (TakerCancelOrderReq)other;
            // Unknown fields take part in equality, so two requests with the same order but
            // different extra bytes are not equal.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.order, o.order);
        }
    }

    public int hashCode() {
        // The hash is computed once and cached in Message's hashCode field; 0 doubles as the
        // not-yet-computed marker.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Example: unknown-field hash h and order hash b give h*37 + b, or h*37 alone when
            // order is null.
            result = result * 37 + (this.order != null?this.order.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With order null the result is TakerCancelOrderReq{}, since the prefix replaces an empty
        // range.
        if(this.order != null) {
            builder.append(", order=").append(this.order);
        }

        // the leading ", " is replaced by the type name
        return builder.replace(0, 2, "TakerCancelOrderReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public Order order;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public TakerCancelOrderReq build() {
            return new TakerCancelOrderReq(this.order, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TakerCancelOrderReq extends ProtoAdapter<TakerCancelOrderReq> {
        ProtoAdapter_TakerCancelOrderReq() {
            super(FieldEncoding.LENGTH_DELIMITED, TakerCancelOrderReq.class);
        }

        public int encodedSize(TakerCancelOrderReq value) {
            // Must equal the bytes encode writes, because enclosing messages use it as a length
            // prefix.
            return (value.order != null? Order.ADAPTER.encodedSizeWithTag(1, value.order):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakerCancelOrderReq value) throws IOException {
            if(value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TakerCancelOrderReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader stops at this message's
            // end.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A repeated tag 1 replaces the order read before it rather than merging with it.
                switch(tag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are stored raw with their encoding so encode can write
                    // them back.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Keeps a redacted order and drops every unknown field.
         */
        public TakerCancelOrderReq redact(TakerCancelOrderReq value) {
            Builder builder = value.newBuilder();
            if(builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
