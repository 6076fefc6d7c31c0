/*
 * Defines a Wire protobuf message with no declared fields, so every tag read from the wire is kept
 * as an unknown field and written back unchanged. ADAPTER decodes into a Builder, and build()
 * wraps the collected bytes into an immutable instance. newBuilder() goes the other way, so an
 * instance can be copied, changed and rebuilt.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetBalanceReq extends Message {
    public static final ProtoAdapter<GetBalanceReq> ADAPTER = new ProtoAdapter<GetBalanceReq>( FieldEncoding.LENGTH_DELIMITED,
            GetBalanceReq.class) {
        public GetBalanceReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1, which marks the end of this message's bytes.
            long token = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                switch (nextTag) {
                    case -1:
                        protoReader.endMessage(token);
                        return builder.build();
                    default:
                        // Every tag lands here because none is declared. Peeking the wire type
                        // lets the raw adapter read exactly one value, and storing it with its tag
                        // lets encode write it back.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetBalanceReq getBalanceReq) throws IOException {
            protoWriter.writeBytes(getBalanceReq.unknownFields());
        }

        public int encodedSize(GetBalanceReq getBalanceReq) {
            // Equals the bytes encode writes, so an empty request sizes to 0.
            return getBalanceReq.unknownFields().size();
        }

        public GetBalanceReq redact(GetBalanceReq getBalanceReq) {
            Builder newBuilder = getBalanceReq.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;

    public GetBalanceReq() {
        this(ByteString.EMPTY);
    }

    public GetBalanceReq(ByteString byteString) {
        super(byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj instanceof GetBalanceReq) {
            // Only the unknown bytes are compared, so two requests with no extra fields are equal.
            return unknownFields().equals(((GetBalanceReq) obj).unknownFields());
        }
        return false;
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The builder is empty here, so the replace simply inserts the prefix and the result is
        // always GetBalanceReq{}.
        stringBuilder.replace(0, 2, "GetBalanceReq{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public GetBalanceReq build() {
            return new GetBalanceReq(buildUnknownFields());
        }
    }
}
