/*
 * Wraps a list of School messages, repeated at tag 1, as a Wire protobuf message. Each school is
 * written as its own tag-1 entry. Decoding appends them one at a time to the Builder's mutable
 * list, and build then passes it through immutableCopyOf. Unknown tags are kept and written after
 * the schools.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetAllSchoolRsp extends Message {
    public static final ProtoAdapter<GetAllSchoolRsp> ADAPTER;
    private static final long serialVersionUID = 0;
    public final List<School> schools;

    static {
        ADAPTER = new ProtoAdapter<GetAllSchoolRsp>(FieldEncoding.LENGTH_DELIMITED, GetAllSchoolRsp.class) {
            public int encodedSize(GetAllSchoolRsp getAllSchoolRsp) {
                // Counts every school entry with its tag and length prefix, plus the raw
                // unknown-field bytes. encode must write the same number of bytes for the
                // enclosing length to be right.
                return getAllSchoolRsp.unknownFields().size() + School.ADAPTER.asRepeated().encodedSizeWithTag(1, getAllSchoolRsp.schools);
            }

            public void encode(ProtoWriter protoWriter, GetAllSchoolRsp getAllSchoolRsp) throws IOException {
                if (getAllSchoolRsp.schools != null) {
                    School.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, getAllSchoolRsp.schools);
                }
                protoWriter.writeBytes(getAllSchoolRsp.unknownFields());
            }

            public GetAllSchoolRsp decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                // Each tag-1 occurrence adds one School in arrival order, so a response with two
                // schools yields a list of size two. Other tags go to the unknown-field buffer
                // with their encoding until nextTag returns -1.
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    }
                    switch (nextTag) {
                        case 1:
                            builder.schools.add(School.ADAPTER.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
            }

            // Redacts every school in the builder's list through School.ADAPTER and drops unknown
            // fields, leaving the original instance as it was.
            public GetAllSchoolRsp redact(GetAllSchoolRsp getAllSchoolRsp) {
                Builder newBuilder = getAllSchoolRsp.newBuilder();
                GetAllSchoolRsp.redactElements(newBuilder.schools, School.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
    }

    public GetAllSchoolRsp(List<School> schools) {
        this(schools, ByteString.EMPTY);
    }

    /**
     * The constructor stores schools through immutableCopyOf, while newBuilder hands out a list
     * from copyOf.
     */
    public GetAllSchoolRsp(List<School> schools, ByteString unknownFields) {
        super(unknownFields);
        this.schools = immutableCopyOf("schools", schools);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.schools = copyOf("schools", this.schools);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetAllSchoolRsp)) {
            return false;
        }
        GetAllSchoolRsp getAllSchoolRsp = (GetAllSchoolRsp) obj;
        if (equals(unknownFields(), getAllSchoolRsp.unknownFields()) && equals(this.schools, getAllSchoolRsp.schools)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is the list hash of schools (1 when null) plus 37 times the unknown-field hash,
        // cached with 0 meaning not computed. For example, a list hash of 5 and an unknown hash of
        // 2 give 5 + 74 = 79.
        result = (this.schools != null ? this.schools.hashCode() : 1) + (unknownFields().hashCode() * 37);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.schools != null) {
            stringBuilder.append(", schools=").append(this.schools);
        }
        return stringBuilder.replace(0, 2, "GetAllSchoolRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        /**
         * Starts empty and mutable so that decode can append. schools(list) checks that its
         * elements are non-null, then keeps the caller's list until build.
         */
        public List<School> schools = GetAllSchoolRsp.newMutableList();

        public Builder schools(List<School> schools) {
            GetAllSchoolRsp.checkElementsNotNull(schools);
            this.schools = schools;
            return this;
        }

        public GetAllSchoolRsp build() {
            return new GetAllSchoolRsp(this.schools, buildUnknownFields());
        }
    }
}
