/*
 * Models a response with a repeated string field, thanks (field 1), and an optional integer, type
 * (field 2), plus ADAPTER for protobuf encoding. The message holds an unmodifiable list while
 * Builder holds a mutable one. newBuilder copies the list out and build copies it back in, so
 * edits on one side never reach the other. Decoding appends one string for each tag-1 entry and
 * keeps unrecognised tags as unknown fields. encode writes thanks, then type, then those unknown
 * bytes.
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

public final class QueryThankRsp extends Message {
    public static final ProtoAdapter<QueryThankRsp> ADAPTER;
    /**
     * Holds 0 but is never applied, so a response decoded without tag 2 has type null.
     */
    public static final Integer DEFAULT_TYPE;
    private static final long serialVersionUID = 0;
    public final List<String> thanks;
    public final Integer type;

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Integer type;
        /**
         * Starts empty so that decode can add to it directly, and a response with no thanks yields
         * an empty list rather than null.
         */
        public List<String> thanks = QueryThankRsp.newMutableList();

        public Builder thanks(List<String> list) {
            // Throws if any element is null. The list is then kept as given, and only build makes
            // the copy.
            QueryThankRsp.checkElementsNotNull(list);
            this.thanks = list;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public QueryThankRsp build() {
            return new QueryThankRsp(this.thanks, this.type, buildUnknownFields());
        }
    }

    public QueryThankRsp(List<String> list, Integer type) {
        this(list, type, ByteString.EMPTY);
    }

    public QueryThankRsp(List<String> list, Integer type, ByteString byteString) {
        super(byteString);
        this.thanks = immutableCopyOf("thanks", list);
        this.type = type;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.thanks = copyOf("thanks", this.thanks);
        builder.type = this.type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryThankRsp)) {
            return false;
        }
        QueryThankRsp queryThankRsp = (QueryThankRsp) obj;
        // Lists compare element by element in order, so ["a","b"] and ["b","a"] differ, and
        // unknown fields count too.
        if (!(equals(unknownFields(), queryThankRsp.unknownFields()) && equals(this.thanks, queryThankRsp.thanks) && equals(this.type, queryThankRsp.type))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields are folded in with a multiplier of 37, in the order unknown fields, thanks, type.
        // The result is cached in the inherited hashCode field, where 0 means not yet computed.
        result = (((unknownFields().hashCode() * 37) + (this.thanks != null ? this.thanks.hashCode() : 1)) * 37) + (this.type != null ? this.type.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.thanks != null) {
            stringBuilder.append(", thanks=").append(this.thanks);
        }
        if (this.type != null) {
            stringBuilder.append(", type=").append(this.type);
        }
        return stringBuilder.replace(0, 2, "QueryThankRsp{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter<QueryThankRsp>(FieldEncoding.LENGTH_DELIMITED, QueryThankRsp.class) {
            public int encodedSize(QueryThankRsp queryThankRsp) {
                // Each string is written as its own tagged, length-prefixed entry, and an empty
                // list adds 0 bytes. For example, ["hi"] costs 1 tag byte, 1 length byte and 2
                // data bytes, 4 in all.
                int encodedSizeWithTag = ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, queryThankRsp.thanks) + 0;
                return (queryThankRsp.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, queryThankRsp.type) : 0) + encodedSizeWithTag + queryThankRsp.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, QueryThankRsp queryThankRsp) throws IOException {
                if (queryThankRsp.thanks != null) {
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, queryThankRsp.thanks);
                }
                if (queryThankRsp.type != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryThankRsp.type);
                }
                protoWriter.writeBytes(queryThankRsp.unknownFields());
            }

            public QueryThankRsp decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            // Repeated strings arrive as separate tag-1 entries, each decoded and
                            // appended, so the order on the wire becomes the list order.
                            builder.thanks.add(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is decoded with the raw adapter for its encoding
                            // and stored, so it survives re-encoding.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            // Only unknown fields are removed; thanks and type carry over unchanged.
            public QueryThankRsp redact(QueryThankRsp queryThankRsp) {
                Builder newBuilder = queryThankRsp.newBuilder();
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
        DEFAULT_TYPE = Integer.valueOf(0);
    }
}
