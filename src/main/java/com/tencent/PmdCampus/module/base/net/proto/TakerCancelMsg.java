/*
 * Holds a message made of an optional text field and an optional nested Order, and converts it to
 * and from protobuf bytes through the Wire runtime. Instances do not change after construction.
 * Edits go through newBuilder, which copies both fields and any unknown fields into a mutable
 * Builder whose build() makes a new instance. The static ADAPTER writes hello as field 1 and order
 * as field 2, handing order to Order.ADAPTER. It keeps fields with unrecognised tags as raw bytes,
 * so re-encoding does not drop them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakerCancelMsg extends Message {
    /**
     * Single codec for this type, used the same way this class relies on Order.ADAPTER for its
     * nested field.
     */
    public static final ProtoAdapter<TakerCancelMsg> ADAPTER = new ProtoAdapter_TakerCancelMsg();
    public static final String DEFAULT_HELLO = "";
    private static final long serialVersionUID = 0;
    public final Order order;
    public final String hello;

    public TakerCancelMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    /**
     * Either field may be null, meaning absent; null fields are skipped when encoding and left out
     * of toString, and unknownFields carries the bytes of fields whose tags the decoder did not
     * recognise.
     */
    public TakerCancelMsg(String hello, Order order, ByteString unknownFields) {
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

    /**
     * Equal only when unknown fields, hello and order all match; the null-safe helper from Message
     * treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof TakerCancelMsg)) {
            return false;
        } else {
            TakerCancelMsg o = (TakerCancelMsg)other;
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.hello, o.hello) && this.equals(this.order, o.order);
        }
    }

    public int hashCode() {
        // Message caches the hash in hashCode with 0 meaning not yet computed, so a hash that
        // really comes out as 0 is recomputed on every call; caching holds up because every field
        // is final.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Example: with unknown-field hash h, hello hash a and order hash b the result is
            // (h*37 + a)*37 + b; a null field adds 0 at its step.
            result = result * 37 + (this.hello != null?this.hello.hashCode():0);
            result = result * 37 + (this.order != null?this.order.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * With both fields null the builder is empty and the result is just TakerCancelMsg{}.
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
        return builder.replace(0, 2, "TakerCancelMsg{").append('}').toString();
    }

    /**
     * Mutable, unsynchronised holder whose public fields can be set directly or through the
     * chained setters; each build() call makes a new message from the current values.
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

        public TakerCancelMsg build() {
            return new TakerCancelMsg(this.hello, this.order, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TakerCancelMsg extends ProtoAdapter<TakerCancelMsg> {
        ProtoAdapter_TakerCancelMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, TakerCancelMsg.class);
        }

        /**
         * Must agree byte for byte with encode, because an enclosing message's writer uses it as
         * the length prefix; example: hello "hi" alone costs one key byte, one length byte and two
         * data bytes, 4 in total.
         */
        public int encodedSize(TakerCancelMsg value) {
            return (value.hello != null? STRING.encodedSizeWithTag(1, value.hello):0) + (value.order != null? Order.ADAPTER.encodedSizeWithTag(2, value.order):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakerCancelMsg value) throws IOException {
            if(value.hello != null) {
                STRING.encodeWithTag(writer, 1, value.hello);
            }

            if(value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 2, value.order);
            }

            // Unknown fields are appended after the known ones, so fields kept during decode
            // survive a decode then encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public TakerCancelMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage so the reader returns to the enclosing
            // message's bounds.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag gives -1 once this message's bytes are used up.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // If a tag appears twice, the later value replaces the earlier one in the builder.
                switch(tag) {
                    case 1:
                        builder.hello(STRING.decode(reader));
                        break;
                    case 2:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    // Any other tag is read with the encoding it was written with and kept raw
                    // instead of failing the decode.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Returns a copy with the nested order passed through Order.ADAPTER.redact and all unknown
         * fields dropped; hello is copied unchanged.
         */
        public TakerCancelMsg redact(TakerCancelMsg value) {
            Builder builder = value.newBuilder();
            if(builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
