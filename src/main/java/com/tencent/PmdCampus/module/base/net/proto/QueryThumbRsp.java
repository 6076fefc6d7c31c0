/*
 * Models a response carrying a repeated list of nested Thumb messages (field 1) and an optional
 * integer, theend (field 2), with ADAPTER for protobuf encoding. Builder keeps a mutable list that
 * decode appends to, one Thumb per tag-1 block, and build turns it into the unmodifiable list on
 * the message. newBuilder copies that list back out, so edits stay on the builder. encode writes
 * the thumbs in list order, then theend, then the unknown bytes, and redaction passes every Thumb
 * through Thumb.ADAPTER.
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

public final class QueryThumbRsp extends Message {
    public static final ProtoAdapter<QueryThumbRsp> ADAPTER;
    /**
     * Holds 0 but is never applied, so a response decoded without tag 2 has theend null.
     */
    public static final Integer DEFAULT_THEEND;
    private static final long serialVersionUID = 0;
    public final Integer theend;
    public final List<Thumb> thumbs;

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Integer theend;
        /**
         * Starts empty, so a response with no thumbs yields an empty list rather than null.
         */
        public List<Thumb> thumbs = QueryThumbRsp.newMutableList();

        public Builder thumbs(List<Thumb> list) {
            // Throws if any element is null. The list is then kept as given until build copies it.
            QueryThumbRsp.checkElementsNotNull(list);
            this.thumbs = list;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        public QueryThumbRsp build() {
            return new QueryThumbRsp(this.thumbs, this.theend, buildUnknownFields());
        }
    }

    public QueryThumbRsp(List<Thumb> list, Integer theend) {
        this(list, theend, ByteString.EMPTY);
    }

    public QueryThumbRsp(List<Thumb> list, Integer theend, ByteString byteString) {
        super(byteString);
        this.thumbs = immutableCopyOf("thumbs", list);
        this.theend = theend;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.thumbs = copyOf("thumbs", this.thumbs);
        builder.theend = this.theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryThumbRsp)) {
            return false;
        }
        QueryThumbRsp queryThumbRsp = (QueryThumbRsp) obj;
        // The thumbs comparison is order-sensitive and relies on Thumb.equals for each element,
        // and unknown fields must also match.
        if (!(equals(unknownFields(), queryThumbRsp.unknownFields()) && equals(this.thumbs, queryThumbRsp.thumbs) && equals(this.theend, queryThumbRsp.theend))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The list hash combines each Thumb's hashCode in order. That hash is folded with the
        // unknown fields and theend using multiplier 37, then cached with 0 meaning not yet
        // computed.
        result = (((unknownFields().hashCode() * 37) + (this.thumbs != null ? this.thumbs.hashCode() : 1)) * 37) + (this.theend != null ? this.theend.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.thumbs != null) {
            stringBuilder.append(", thumbs=").append(this.thumbs);
        }
        if (this.theend != null) {
            stringBuilder.append(", theend=").append(this.theend);
        }
        return stringBuilder.replace(0, 2, "QueryThumbRsp{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter<QueryThumbRsp>(FieldEncoding.LENGTH_DELIMITED, QueryThumbRsp.class) {
            public int encodedSize(QueryThumbRsp queryThumbRsp) {
                // Repeated messages are not packed: each Thumb costs its own tag byte, length
                // varint and body. For example, three Thumbs of 5 bytes each add 3 × (1 + 1 + 5) =
                // 21.
                int encodedSizeWithTag = Thumb.ADAPTER.asRepeated().encodedSizeWithTag(1, queryThumbRsp.thumbs) + 0;
                return (queryThumbRsp.theend != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, queryThumbRsp.theend) : 0) + encodedSizeWithTag + queryThumbRsp.unknownFields().size();
            }

            public void encode(ProtoWriter protoWriter, QueryThumbRsp queryThumbRsp) throws IOException {
                if (queryThumbRsp.thumbs != null) {
                    Thumb.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryThumbRsp.thumbs);
                }
                if (queryThumbRsp.theend != null) {
                    ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, queryThumbRsp.theend);
                }
                protoWriter.writeBytes(queryThumbRsp.unknownFields());
            }

            public QueryThumbRsp decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    switch (nextTag) {
                        case 1:
                            // Each tag-1 block is decoded by Thumb.ADAPTER and appended, so the
                            // wire order is kept in the list.
                            builder.thumbs.add(Thumb.ADAPTER.decode(protoReader));
                            break;
                        case 2:
                            builder.theend(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // An unrecognised tag is stored with its wire encoding so that encode
                            // can write it back after the known fields.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            public QueryThumbRsp redact(QueryThumbRsp queryThumbRsp) {
                Builder newBuilder = queryThumbRsp.newBuilder();
                // redactElements replaces each element of the builder's list with its redacted
                // form in place. This works because newBuilder handed back a mutable copy rather
                // than the message's unmodifiable list.
                QueryThumbRsp.redactElements(newBuilder.thumbs, Thumb.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
        DEFAULT_THEEND = Integer.valueOf(0);
    }
}
