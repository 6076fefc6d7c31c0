/*
 * Wraps an optional School as protobuf field 1 of a Wire request message and passes every other
 * tag through as unknown bytes. ADAPTER reads fields into a Builder until the reader reports the
 * end, then builds the immutable message. Writing puts the school first and the unknown bytes
 * after it, and sizing must count the same two parts. newBuilder round-trips an instance back into
 * a Builder, and redact relies on it to return a copy with a redacted school and no unknown
 * fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetCollegeReq extends Message {
    public static final ProtoAdapter<GetCollegeReq> ADAPTER = new ProtoAdapter<GetCollegeReq>( FieldEncoding.LENGTH_DELIMITED,
            GetCollegeReq.class) {
        public GetCollegeReq decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                switch (nextTag) {
                    case -1:
                        // Closing with the token from beginMessage is required before returning;
                        // nextTag yields -1 only when this message's bytes are used up.
                        protoReader.endMessage(token);
                        return builder.build();
                    case 1:
                        // A repeated tag 1 overwrites the school set earlier, so the last record
                        // decoded is kept.
                        builder.school(School.ADAPTER.decode(protoReader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetCollegeReq getCollegeReq) throws IOException {
            // When the school is null, no tag-1 record is written, and decoding the output leaves
            // school null.
            if (getCollegeReq.school != null) {
                School.ADAPTER.encodeWithTag(protoWriter, 1, getCollegeReq.school);
            }
            protoWriter.writeBytes(getCollegeReq.unknownFields());
        }

        public int encodedSize(GetCollegeReq getCollegeReq) {
            int schoolSize;
            if (getCollegeReq.school != null) {
                schoolSize = School.ADAPTER.encodedSizeWithTag(1, getCollegeReq.school);
            } else {
                schoolSize = 0;
            }
            // For example, a tagged school of 20 bytes and 4 unknown bytes gives 24. This total
            // has to match what encode writes.
            return schoolSize + getCollegeReq.unknownFields().size();
        }

        public GetCollegeReq redact(GetCollegeReq getCollegeReq) {
            Builder newBuilder = getCollegeReq.newBuilder();
            // The school is redacted by its own adapter so nested fields are covered too; unknown
            // fields are dropped afterwards in both cases.
            if (newBuilder.school != null) {
                newBuilder.school = School.ADAPTER.redact(newBuilder.school);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final School school;

    public GetCollegeReq(School school) {
        this(school, ByteString.EMPTY);
    }

    public GetCollegeReq(School school, ByteString byteString) {
        super(byteString);
        this.school = school;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.school = this.school;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCollegeReq)) {
            return false;
        }
        GetCollegeReq getCollegeReq = (GetCollegeReq) obj;
        // Both the unknown bytes and the school must match; a message is always equal to itself
        // through the identity check above.
        if (equals(unknownFields(), getCollegeReq.unknownFields()) && equals(this.school, getCollegeReq.school)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of 0 counts as not computed, so the hash is worked out and stored on
        // first use.
        int result = this.hashCode;
        if (result == 0) {
            // For instance, an unknown-field hash of 1 and a school hash of 10 gives 1*37+10 = 47;
            // a null school adds nothing.
            result = (unknownFields().hashCode() * 37) + (this.school != null ? this.school.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.school != null) {
            stringBuilder.append(", school=").append(this.school);
        }
        // Strips the leading ", " of the first part and puts the prefix in its place, yielding
        // GetCollegeReq{school=...} or GetCollegeReq{} when school is null.
        stringBuilder.replace(0, 2, "GetCollegeReq{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public School school;

        /**
         * Sets the school and returns this builder for chaining; null is accepted and means the
         * field is absent.
         */
        public Builder school(School school) {
            this.school = school;
            return this;
        }

        public GetCollegeReq build() {
            return new GetCollegeReq(this.school, buildUnknownFields());
        }
    }
}
