/*
 * Carries one optional mobile string as a protobuf message and converts it to and from wire bytes
 * through the ADAPTER object. Decoding walks the tags of one message, fills a Builder and calls
 * build to make the immutable result. Encoding writes the field under tag 1 and then any
 * unknown-field bytes kept from an earlier decode. newBuilder copies an instance back into a
 * Builder, so changes are made on a copy and rebuilt. equals and hashCode count the kept unknown
 * fields as well as mobile, while toString shows only mobile.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetSecurityCodeReq extends Message<GetSecurityCodeReq, GetSecurityCodeReq.Builder> {
    /**
     * The Builder never applies this value, so a message built or decoded without tag 1 keeps
     * mobile as null.
     */
    public static final String DEFAULT_MOBILE = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<GetSecurityCodeReq> ADAPTER = new ProtoAdapter<GetSecurityCodeReq>(FieldEncoding.LENGTH_DELIMITED, GetSecurityCodeReq.class) {

        // encode and encodedSize must stay in step: both skip a null mobile and both add the raw
        // unknown-field bytes after the known field.
        public void encode(ProtoWriter writer, GetSecurityCodeReq value) throws IOException {
            if (value.mobile != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mobile);
            }
            writer.writeBytes(value.unknownFields());
        }

        public GetSecurityCodeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's fields are used up, which ends the loop
                // before endMessage closes the message with its token.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    // If tag 1 appears more than once, each later value replaces the earlier one
                    // in the builder.
                    case 1:
                        builder.mobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Any other tag is read by its wire encoding and kept as an unknown field, so
                    // fields this class does not declare survive a decode-then-encode round trip.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        // Keeps mobile as it is and drops every unknown field.
        public GetSecurityCodeReq redact(GetSecurityCodeReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        // Example: mobile "abc" costs one key byte for tag 1 with length-delimited encoding, one
        // length byte and three content bytes, 5 in total, plus the unknown-field bytes.
        public int encodedSize(GetSecurityCodeReq value) {
            return (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mobile) : 0) + value.unknownFields().size();
        }
    };
    public final String mobile;

    public GetSecurityCodeReq(String mobile) {
        this(mobile, ByteString.EMPTY);
    }

    public GetSecurityCodeReq(String mobile, ByteString unknownFields) {
        super(unknownFields);
        this.mobile = mobile;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mobile = this.mobile;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSecurityCodeReq)) {
            return false;
        }
        GetSecurityCodeReq o = (GetSecurityCodeReq) other;
        // Unknown fields take part, so two requests with the same mobile but different kept bytes
        // are unequal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.mobile, o.mobile)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (unknownFields().hashCode() * 37) + (this.mobile != null ? this.mobile.hashCode() : 0);
            this.hashCode = result2;
            result = result2;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.mobile != null) {
            builder.append(", mobile=").append(this.mobile);
        }
        // The first two characters, the leading ", ", become the class prefix: mobile "abc" gives
        // "GetSecurityCodeReq{mobile=abc}", and a null mobile leaves the buffer empty, which gives
        // "GetSecurityCodeReq{}".
        return builder.replace(0, 2, "GetSecurityCodeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetSecurityCodeReq, Builder> {
        public String mobile;

        public Builder() {
        }

        /**
         * Passes mobile as it stands, null included, together with the unknown fields gathered
         * through addUnknownField or addUnknownFields.
         */
        public GetSecurityCodeReq build() {
            return new GetSecurityCodeReq(mobile, buildUnknownFields());
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }
    }
}
