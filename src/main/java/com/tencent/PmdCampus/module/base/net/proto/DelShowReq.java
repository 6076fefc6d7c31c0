/*
 * Defines an immutable protobuf message that carries one optional nested Show in field 1, along
 * with its Wire ProtoAdapter and a mutable Builder. Decoding reads tag by tag into a Builder and
 * calls build at the end of the message. Encoding writes show if it is set, then any preserved
 * unknown-field bytes. newBuilder and build convert between message and builder, so a received
 * message can be copied, edited and re-encoded without losing fields it does not recognise.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DelShowReq extends Message<DelShowReq, DelShowReq.Builder> {

    /**
     * Shared codec for this message, reached as DelShowReq.ADAPTER wherever a DelShowReq is
     * encoded or nested. It is length-delimited, meaning a byte-count prefix followed by the
     * fields.
     */
    public static final ProtoAdapter<DelShowReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, DelShowReq.class) {
        // Raw-typed entry points delegating to the typed overloads below.
        public void encode(ProtoWriter writer, Object object) throws IOException {
            encode(writer, (DelShowReq) object);
        }

        public int encodedSize(Object object) {
            return encodedSize((DelShowReq) object);
        }

        public Object redact(Object object) {
            return redact((DelShowReq) object);
        }

        public DelShowReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed back to endMessage. It marks where
            // this message's bytes end, so nextTag reports -1 there instead of reading into the
            // enclosing data.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // The setter overwrites, so if field 1 appears more than once the last
                        // show on the wire wins.
                        builder.show(Show.ADAPTER.decode(reader));
                        break;
                    default:
                        // Peek before decoding, because decoding consumes the value. The wire
                        // encoding picks the raw adapter that reads exactly this value, and the
                        // kept value lets encode write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, DelShowReq object) throws IOException {
            // A null show is left out entirely, which keeps field 1 optional on the wire.
            if (object.show != null) {
                Show.ADAPTER.encodeWithTag(writer, 1, object.show);
            }

            // Unknown fields are written last, after the known ones, so a relayed message still
            // carries data this class cannot read.
            writer.writeBytes(object.unknownFields());
        }

        public int encodedSize(DelShowReq object) {
            // Must agree with encode, since the writer prefixes nested messages with this length.
            // For example, no show and no unknown fields gives 0.
            return (object.show != null ? Show.ADAPTER.encodedSizeWithTag(1, object.show) : 0) + object.unknownFields().size();
        }

        // Produces a copy for display: the nested Show is redacted by its own adapter and all
        // unknown fields are dropped.
        public DelShowReq redact(DelShowReq object) {
            Builder builder = object.newBuilder();
            if (builder.show != null) {
                builder.show = Show.ADAPTER.redact(builder.show);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    };
    private static final long serialVersionUID = 0L;
    /**
     * Null when absent; no default value is ever substituted.
     */
    public final Show show;

    public DelShowReq(Show show) {
        this(show, ByteString.EMPTY);
    }

    public DelShowReq(Show show, ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show = this.show;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DelShowReq)) {
            return false;
        } else {
            DelShowReq o = (DelShowReq) other;
            // Unknown fields count toward equality, so two messages with the same show but
            // different extra data are not equal.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.show, o.show);
        }
    }

    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed. A
        // hash that truly comes out as 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // For example, an unknown-field hash of 5 and a show hash of 2 give 5*37+2 = 187.
            result = result * 37 + (this.show != null ? this.show.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.show != null) {
            builder.append(", show=").append(this.show);
        }

        // Each field is appended with a leading ", ". Replacing the first two characters swaps
        // that separator for the class prefix. With no show the builder is empty and the result is
        // DelShowReq{}.
        return builder.replace(0, 2, "DelShowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DelShowReq, Builder> {
        /**
         * Public and mutable, and read directly by newBuilder and redact.
         */
        public Show show;

        public Builder() {
        }

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public DelShowReq build() {
            // buildUnknownFields gathers the fields added by decode or newBuilder into the bytes
            // the new message keeps.
            return new DelShowReq(this.show, this.buildUnknownFields());
        }
    }
}
