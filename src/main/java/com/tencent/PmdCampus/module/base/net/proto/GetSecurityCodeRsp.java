/*
 * Carries one optional interval number as a protobuf message, stored under tag 2 as an unsigned
 * 32-bit varint. The ADAPTER decodes bytes into a Builder and builds an immutable instance, and it
 * encodes an instance back as the interval followed by any unknown-field bytes kept from decoding.
 * newBuilder goes the other way, copying an instance into a Builder so that a changed copy can be
 * built. equals and hashCode cover both interval and the kept unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetSecurityCodeRsp extends Message<GetSecurityCodeRsp, GetSecurityCodeRsp.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<GetSecurityCodeRsp> ADAPTER = new ProtoAdapter<GetSecurityCodeRsp>(FieldEncoding.LENGTH_DELIMITED, GetSecurityCodeRsp.class) {

        public void encode(ProtoWriter writer, GetSecurityCodeRsp value) throws IOException {
            // A null interval writes nothing, so the field is absent on the wire; encodedSize
            // skips it the same way so that the sizes agree.
            if (value.interval != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.interval);
            }
            writer.writeBytes(value.unknownFields());
        }

        public GetSecurityCodeRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 from nextTag marks the end of this message's fields, which ends the loop
                // before endMessage checks the token.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    // Tag 1 is not handled here and, like every tag other than 2, falls through to
                    // the unknown-field branch.
                    case 2:
                        // UINT32 decodes into a signed Java Integer, so a wire value above
                        // 2147483647 arrives as a negative number.
                        builder.interval(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // The encoding is peeked first so that the matching raw adapter consumes
                        // exactly this field's bytes and keeps them for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        // Clears the unknown fields and leaves interval as it is.
        public GetSecurityCodeRsp redact(GetSecurityCodeRsp value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        // Example: interval 60 needs one key byte for tag 2 and one varint byte, 2 in total; 300
        // needs two varint bytes, 3 in total; unknown-field bytes are added on top.
        public int encodedSize(GetSecurityCodeRsp value) {
            return (value.interval != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.interval) : 0) + value.unknownFields().size();
        }
    };
    /**
     * Not used by build or decode; an absent interval stays null instead of becoming this 0.
     */
    public static final Integer DEFAULT_INTERVAL = Integer.valueOf(0);
    public final Integer interval;

    public GetSecurityCodeRsp(Integer interval) {
        this(interval, ByteString.EMPTY);
    }

    public GetSecurityCodeRsp(Integer interval, ByteString unknownFields) {
        super(unknownFields);
        this.interval = interval;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.interval = this.interval;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSecurityCodeRsp)) {
            return false;
        }
        GetSecurityCodeRsp o = (GetSecurityCodeRsp) other;
        // Messages with the same interval but different kept unknown bytes compare unequal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.interval, o.interval)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The cached value in the inherited hashCode field is reused; 0 counts as not computed, so
        // a real hash of 0 is worked out again on each call.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (unknownFields().hashCode() * 37) + (this.interval != null ? this.interval.hashCode() : 0);
            this.hashCode = result2;
            result = result2;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.interval != null) {
            builder.append(", interval=").append(this.interval);
        }
        // Replacing the first two characters removes the leading ", ": interval 60 gives
        // "GetShowReq"-style output "GetSecurityCodeRsp{interval=60}", and a null interval gives
        // "GetSecurityCodeRsp{}".
        return builder.replace(0, 2, "GetSecurityCodeRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetSecurityCodeRsp, Builder> {
        public Integer interval;

        public Builder() {
        }

        /**
         * A null interval passes through unchanged; the unknown fields come from the builder's
         * addUnknownField or addUnknownFields calls.
         */
        public GetSecurityCodeRsp build() {
            return new GetSecurityCodeRsp(this.interval, buildUnknownFields());
        }

        public Builder interval(Integer interval) {
            this.interval = interval;
            return this;
        }
    }
}
