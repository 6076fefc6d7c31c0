/*
 * Holds a message with an optional text field and an optional nested Order, and converts it to and
 * from protobuf bytes through the Wire runtime. Instances keep their fields final. newBuilder
 * copies them, plus any unknown fields, into a mutable Builder whose build() creates a fresh
 * instance. The static ADAPTER writes hello as field 1 and order as field 2, passing order to
 * Order.ADAPTER. It stores fields with unrecognised tags as raw bytes so they are written back on
 * encode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakerConfirmMsg extends Message {
    /**
     * Single codec for this type; the nested order field is handled the same way through
     * Order.ADAPTER.
     */
    public static final ProtoAdapter<TakerConfirmMsg> ADAPTER = new ProtoAdapter_TakerConfirmMsg();
    public static final String DEFAULT_HELLO = "";
    private static final long serialVersionUID = 0;
    public final Order order;
    public final String hello;

    public TakerConfirmMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    /**
     * Either field may be null to mean absent; encode, encodedSize and toString all skip null
     * fields, and unknownFields holds bytes of tags the decoder did not recognise.
     */
    public TakerConfirmMsg(String hello, Order order, ByteString unknownFields) {
        super(unknownFields);
        this.hello = hello;
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hello = this.hello;
        builder.order = this.order;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof TakerConfirmMsg)) {
            return false;
        } else {
            TakerConfirmMsg o = (TakerConfirmMsg)other;
            // All three parts must match; Message's helper compares each pair null-safely, so two
            // null hellos count as equal.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.hello, o.hello) && this.equals(this.order, o.order);
        }
    }

    public int hashCode() {
        // The cached value 0 means not yet computed, so a hash that truly equals 0 is recomputed
        // each call; caching works because the fields are final.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Example: with unknown-field hash h, hello hash a and order hash b the result is
            // (h*37 + a)*37 + b, with 0 used for a null field.
            result = result * 37 + (this.hello != null?this.hello.hashCode():0);
            result = result * 37 + (this.order != null?this.order.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * With both fields null nothing is appended and the result is TakerConfirmMsg{}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.hello != null) {
            builder.append(", hello=").append(this.hello);
        }

        if(this.order != null) {
            builder.append(", order=").append(this.order);
        }

        // the leading ", " is replaced by the type name
        return builder.replace(0, 2, "TakerConfirmMsg{").append('}').toString();
    }

    /**
     * Mutable, unsynchronised holder; public fields may be set directly or through the chained
     * setters, and each build() makes a new message.
     */
    public static final class Builder extends Message.Builder {
        public String hello;
        public Order order;

        public Builder hello(String hello) {
            this.hello = hello;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public TakerConfirmMsg build() {
            return new TakerConfirmMsg(this.hello, this.order, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TakerConfirmMsg extends ProtoAdapter<TakerConfirmMsg> {
        ProtoAdapter_TakerConfirmMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, TakerConfirmMsg.class);
        }

        public int encodedSize(TakerConfirmMsg value) {
            // Must match encode exactly, since an enclosing message writes this as its length
            // prefix; example: hello "ok" alone is one key byte, one length byte and two data
            // bytes, so 4.
            return (value.hello != null? STRING.encodedSizeWithTag(1, value.hello):0) + (value.order != null? Order.ADAPTER.encodedSizeWithTag(2, value.order):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakerConfirmMsg value) throws IOException {
            if(value.hello != null) {
                STRING.encodeWithTag(writer, 1, value.hello);
            }

            if(value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 2, value.order);
            }

            // Unknown fields go after the known ones so a decode then encode round trip keeps
            // them.
            writer.writeBytes(value.unknownFields());
        }

        public TakerConfirmMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token is returned to endMessage so the reader resumes at the enclosing message's
            // bounds.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 signals that this message's bytes are exhausted.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen twice overwrites the builder's earlier value with the later one.
                switch(tag) {
                    case 1:
                        builder.hello(STRING.decode(reader));
                        break;
                    case 2:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are read with their own encoding and kept raw, so the
                    // decode does not fail on them.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Returns a copy whose order is redacted through Order.ADAPTER and whose unknown fields
         * are removed; hello passes through unchanged.
         */
        public TakerConfirmMsg redact(TakerConfirmMsg value) {
            Builder builder = value.newBuilder();
            if(builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
