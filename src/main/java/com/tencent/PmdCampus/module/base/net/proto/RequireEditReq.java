/*
 * Carries one optional 32-bit integer as protobuf field 1 and reads and writes it with the
 * built-in INT32 adapter through ADAPTER. Decoding collects the value and any unknown tags on a
 * Builder. build creates an immutable instance, and encode writes the integer and then the kept
 * unknown bytes. When the field is missing from the input, it stays null, and neither decode nor
 * build fills in DEFAULT_FIELD.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RequireEditReq extends Message<RequireEditReq, RequireEditReq.Builder> {
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<RequireEditReq> ADAPTER = new ProtoAdapter<RequireEditReq>(FieldEncoding.LENGTH_DELIMITED, RequireEditReq.class) {
        @Override
        public int encodedSize(RequireEditReq value) {
            // INT32 is varint-encoded after a one-byte key for tag 1. So field=1 takes 2 bytes and
            // field=300 takes 3, while a negative value is sign-extended to 10 varint bytes, or 11
            // in total.
            return (value.field != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.field) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequireEditReq value) throws IOException {
            // Only a null field is skipped, so an explicit 0 is still written, as 2 bytes.
            if (value.field != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.field);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequireEditReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 keeps only the last integer read.
                    case 1: builder.field(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unknown tags are kept with their wire type so re-encoding reproduces
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RequireEditReq redact(RequireEditReq value) {
            // There is no nested message to redact, so redaction only clears unknown fields and
            // keeps the integer as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    /**
     * 0 matches protobuf's default for int32.
     */
    public static final Integer DEFAULT_FIELD = 0;

    public final Integer field;

    public RequireEditReq(Integer field) {
        this(field, ByteString.EMPTY);
    }

    public RequireEditReq(Integer field, ByteString unknownFields) {
        super(unknownFields);
        this.field = field;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.field = field;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequireEditReq)) return false;
        RequireEditReq o = (RequireEditReq) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(field, o.field);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Integer.hashCode is the value itself, so field=5 adds 5 after the unknown-field hash
            // is multiplied by 37. A null field adds 0.
            result = result * 37 + (field != null ? field.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (field != null) builder.append(", field=").append(field);
        // For field=7 the buffer ", field=7" becomes "RequireEditReq{field=7}". A null field gives
        // "RequireEditReq{}".
        return builder.replace(0, 2, "RequireEditReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RequireEditReq, Builder> {
        public Integer field;

        /**
         * Passing null clears the field, so it is left out of the encoded bytes.
         */
        public Builder field(Integer field) {
            this.field = field;
            return this;
        }

        @Override
        public RequireEditReq build() {
            return new RequireEditReq(field, buildUnknownFields());
        }
    }
}
