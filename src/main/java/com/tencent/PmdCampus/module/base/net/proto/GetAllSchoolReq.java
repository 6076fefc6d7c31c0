/*
 * Carries two optional strings, province at tag 1 and match at tag 2, as a Wire protobuf message.
 * ADAPTER sizes, writes and reads only the non-null fields plus any unknown-field bytes. Decoding
 * fills a Builder whose build produces the message with final fields. newBuilder copies the fields
 * and unknown bytes back out, so a changed request is made by building a new one.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetAllSchoolReq extends Message {
    public static final ProtoAdapter<GetAllSchoolReq> ADAPTER;
    public static final String DEFAULT_MATCH = "";
    public static final String DEFAULT_PROVINCE = "";
    private static final long serialVersionUID = 0;

    public final String match;
    public final String province;

    /**
     * Messages built through this constructor carry no unknown fields, and a null argument stays
     * null in its field.
     */
    public GetAllSchoolReq(String province, String match) {
        this(province, match, ByteString.EMPTY);
    }

    public GetAllSchoolReq(String province, String match, ByteString unknownFields) {
        super(unknownFields);
        this.province = province;
        this.match = match;
    }

    static {
        ADAPTER = new ProtoAdapter<GetAllSchoolReq>(FieldEncoding.LENGTH_DELIMITED, GetAllSchoolReq.class) {
            public int encodedSize(GetAllSchoolReq getAllSchoolReq) {
                int matchSize = 0;
                // For these small tags a string field costs one tag byte, a varint length and its
                // UTF-8 bytes, so province "abc" adds 1 + 1 + 3 = 5. A null field adds nothing,
                // matching encode, which skips it.
                int encodedSizeWithTag = getAllSchoolReq.province != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, getAllSchoolReq.province) : 0;
                if (getAllSchoolReq.match != null) {
                    matchSize = ProtoAdapter.STRING.encodedSizeWithTag(2, getAllSchoolReq.match);
                }
                return (encodedSizeWithTag + matchSize) + getAllSchoolReq.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, GetAllSchoolReq getAllSchoolReq) throws IOException {
                if (getAllSchoolReq.province != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, getAllSchoolReq.province);
                }
                if (getAllSchoolReq.match != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getAllSchoolReq.match);
                }
                protoWriter.writeBytes(getAllSchoolReq.unknownFields());
            }

            public GetAllSchoolReq decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long token = protoReader.beginMessage();
                // Reads until nextTag returns -1, and a repeated tag 1 or 2 overwrites the earlier
                // value. endMessage closes the nested read with the token from beginMessage before
                // the builder is built.
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.province(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.match(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // Unknown tags are kept with their wire encoding, so re-encoding this
                            // request writes them back.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(tag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
            }

            // There are no nested messages to redact, so only the unknown fields are dropped.
            public GetAllSchoolReq redact(GetAllSchoolReq getAllSchoolReq) {
                Builder newBuilder = getAllSchoolReq.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.province = this.province;
        builder.match = this.match;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetAllSchoolReq)) {
            return false;
        }
        GetAllSchoolReq getAllSchoolReq = (GetAllSchoolReq) obj;
        // Unknown fields take part in the comparison, so equal province and match values alone are
        // not enough.
        if (equals(unknownFields(), getAllSchoolReq.unknownFields()) && equals(this.province, getAllSchoolReq.province) && equals(this.match, getAllSchoolReq.match)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed yet.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Computes (u*37 + p)*37 + m, with null strings counting 0. For example, u = 1, p = 2 and
        // m = 3 give (37 + 2)*37 + 3 = 1446.
        int hashCode = (((this.province != null ? this.province.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.match != null ? this.match.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.province != null) {
            stringBuilder.append(", province=").append(this.province);
        }
        if (this.match != null) {
            stringBuilder.append(", match=").append(this.match);
        }
        // Removes the leading ", " of the first present field; with neither field set the builder
        // is empty and the result is GetAllSchoolReq{}.
        return stringBuilder.replace(0, 2, "GetAllSchoolReq{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public String match;
        public String province;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder match(String match) {
            this.match = match;
            return this;
        }

        public GetAllSchoolReq build() {
            return new GetAllSchoolReq(this.province, this.match, buildUnknownFields());
        }
    }
}
