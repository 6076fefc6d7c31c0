/*
 * Represents a protobuf message with no declared fields, so its only content is whatever unknown
 * fields arrive on the wire. The ADAPTER stores each tag it reads as a raw unknown field and
 * writes those bytes back unchanged, which makes encodedSize equal to their length. newBuilder and
 * build only carry the unknown fields across, and redact returns an instance with none.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TakerCancelOrderRsp extends Message {
    public static final ProtoAdapter<TakerCancelOrderRsp> ADAPTER = new ProtoAdapter_TakerCancelOrderRsp();
    private static final long serialVersionUID = 0;

    public TakerCancelOrderRsp() {
        this(ByteString.EMPTY);
    }

    public TakerCancelOrderRsp(ByteString unknownFields) {
        super(unknownFields);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Equality depends only on the unknown-field bytes, so two instances decoded from
        // identical bytes are equal.
        return other instanceof TakerCancelOrderRsp && this.unknownFields().equals(((TakerCancelOrderRsp) other).unknownFields());
    }

    public int hashCode() {
        // Cached like the other messages, with 0 meaning not yet computed.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, and replacing the range 0 to 2 of an empty StringBuilder just
        // inserts the prefix, so the result is TakerCancelOrderRsp{}.
        return builder.replace(0, 2, "TakerCancelOrderRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public TakerCancelOrderRsp build() {
            return new TakerCancelOrderRsp(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TakerCancelOrderRsp extends ProtoAdapter<TakerCancelOrderRsp> {
        ProtoAdapter_TakerCancelOrderRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, TakerCancelOrderRsp.class);
        }

        public int encodedSize(TakerCancelOrderRsp value) {
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TakerCancelOrderRsp value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public TakerCancelOrderRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                // A tag of -1 marks the end of this message's bytes.
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Every tag, including 1, lands here because no field is declared; it is read with
                // its own encoding and kept raw.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
            }
        }

        public TakerCancelOrderRsp redact(TakerCancelOrderRsp value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so redact yields an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
