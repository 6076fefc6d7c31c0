/*
 * Wraps one optional Show message as a protobuf request under tag 1, with the nested Show encoded
 * and decoded by Show.ADAPTER. The ADAPTER here reads tags into a Builder and builds an immutable
 * instance, or writes the Show and then any unknown-field bytes kept from decoding. redact passes
 * through the nested Show as well as clearing unknown fields. newBuilder copies an instance into a
 * Builder so a changed copy can be built, and equals and hashCode compare both show and the
 * unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetShowReq extends Message<GetShowReq, GetShowReq.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<GetShowReq> ADAPTER = new ProtoAdapter<GetShowReq>(FieldEncoding.LENGTH_DELIMITED, GetShowReq.class) {

        public void encode(ProtoWriter writer, GetShowReq value) throws IOException {
            // A null show is left out entirely, matching the zero that encodedSize counts for it.
            if (value.show != null) {
                Show.ADAPTER.encodeWithTag(writer, 1, value.show);
            }
            writer.writeBytes(value.unknownFields());
        }

        public GetShowReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 from nextTag ends this message's field loop before endMessage checks the
                // token.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Show.ADAPTER reads just the length-delimited body of this field; a
                        // repeated tag 1 replaces the earlier Show with the later one.
                        builder.show(Show.ADAPTER.decode(reader));
                        break;
                    // Unknown tags are kept with their wire encoding, so they are written back out
                    // unchanged by encode.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        // Redacts the nested Show through its own adapter and then drops this message's unknown
        // fields, so both levels are processed.
        public GetShowReq redact(GetShowReq value) {
            Builder builder = value.newBuilder();
            if (builder.show != null) {
                builder.show = Show.ADAPTER.redact(builder.show);
            }
            builder.clearUnknownFields();
            return builder.build();
        }

        // The nested size includes the key, a length prefix and Show's own size: a Show of 10
        // bytes costs 1 + 1 + 10 = 12, and one of 200 bytes costs 1 + 2 + 200 = 203 because the
        // length needs two varint bytes.
        public int encodedSize(GetShowReq value) {
            return (value.show != null ? Show.ADAPTER.encodedSizeWithTag(1, value.show) : 0) + value.unknownFields().size();
        }
    };
    public final Show show;

    public GetShowReq(Show show) {
        this(show, ByteString.EMPTY);
    }

    public GetShowReq(Show show, ByteString unknownFields) {
        super(unknownFields);
        this.show = show;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show = this.show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetShowReq)) {
            return false;
        }
        GetShowReq o = (GetShowReq) other;
        // The nested Show is compared through its own equals, together with the unknown fields.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.show, o.show)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result; a stored 0 means not computed, so a real
        // hash of 0 is computed again each time.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (unknownFields().hashCode() * 37) + (this.show != null ? this.show.hashCode() : 0);
            this.hashCode = result2;
            result = result2;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.show != null) {
            builder.append(", show=").append(this.show);
        }
        // The leading ", " is replaced by "GetShowReq{", so a null show yields "GetShowReq{}" and
        // otherwise the Show's own toString appears after "show=".
        return builder.replace(0, 2, "GetShowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetShowReq, Builder> {
        public Show show;

        public Builder() {
        }

        /**
         * Builds with whatever show is set, null included, plus the unknown fields collected in
         * the builder.
         */
        public GetShowReq build() {
            return new GetShowReq(this.show, buildUnknownFields());
        }

        public Builder show(Show show) {
            this.show = show;
            return this;
        }
    }
}
