/*
 * Carries an optional Order as protobuf field 1 of a Wire request and preserves any other tag as
 * unknown bytes. ADAPTER fills a Builder from the reader until the message ends, then calls
 * build(). On output it writes the order and then the unknown bytes, and encodedSize counts the
 * same parts so the two stay in step. newBuilder copies an instance back into a Builder; redact
 * uses that copy to redact the order and discard the unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetComplaintReq extends Message {
    public static final ProtoAdapter<GetComplaintReq> ADAPTER = new ProtoAdapter<GetComplaintReq>( FieldEncoding.LENGTH_DELIMITED,
            GetComplaintReq.class) {
        public GetComplaintReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                switch (nextTag) {
                    case -1:
                        // endMessage takes back the token from beginMessage; nextTag returns -1
                        // once this message's bytes are used up, so decoding stops only here.
                        protoReader.endMessage(token);
                        return builder.build();
                    case 1:
                        // If tag 1 appears twice, the second Order replaces the first in the
                        // builder.
                        builder.order(Order.ADAPTER.decode(protoReader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        // Unrecognised tags are read using their peeked wire type and stored, so
                        // encoding writes them back after the order.
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetComplaintReq getComplaintReq) throws IOException {
            // A null order is skipped entirely, leaving tag 1 absent; reading it back gives order
            // == null.
            if (getComplaintReq.order != null) {
                Order.ADAPTER.encodeWithTag(protoWriter, 1, getComplaintReq.order);
            }
            protoWriter.writeBytes(getComplaintReq.unknownFields());
        }

        public int encodedSize(GetComplaintReq getComplaintReq) {
            int orderSize;
            if (getComplaintReq.order != null) {
                orderSize = Order.ADAPTER.encodedSizeWithTag(1, getComplaintReq.order);
            } else {
                orderSize = 0;
            }
            // For example, an order taking 30 bytes with its tag plus 5 unknown bytes sizes to 35;
            // without an order, it is just 5.
            return orderSize + getComplaintReq.unknownFields().size();
        }

        public GetComplaintReq redact(GetComplaintReq getComplaintReq) {
            Builder newBuilder = getComplaintReq.newBuilder();
            // Order's own adapter does the redaction so that its nested fields are covered; a null
            // order stays null.
            if (newBuilder.order != null) {
                newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final Order order;

    public GetComplaintReq(Order order) {
        this(order, ByteString.EMPTY);
    }

    public GetComplaintReq(Order order, ByteString byteString) {
        super(byteString);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetComplaintReq)) {
            return false;
        }
        GetComplaintReq getComplaintReq = (GetComplaintReq) obj;
        // Equal only when both the unknown bytes and the order match.
        if (equals(unknownFields(), getComplaintReq.unknownFields()) && equals(this.order, getComplaintReq.order)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is computed once and kept in the inherited field; a result of exactly 0 is
        // recomputed on each call.
        if (result == 0) {
            // For example, an unknown-field hash of 3 and an order hash of 4 gives 3*37+4 = 115; a
            // null order adds 0.
            result = (unknownFields().hashCode() * 37) + (this.order != null ? this.order.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        // Overwrites the ", " in front of the first part with the prefix, producing
        // GetComplaintReq{order=...}, or GetComplaintReq{} when there is no order.
        stringBuilder.replace(0, 2, "GetComplaintReq{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Order order;

        /**
         * Stores the order and returns this builder so calls can be chained; passing null leaves
         * the field unset on the wire.
         */
        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public GetComplaintReq build() {
            return new GetComplaintReq(this.order, buildUnknownFields());
        }
    }
}
