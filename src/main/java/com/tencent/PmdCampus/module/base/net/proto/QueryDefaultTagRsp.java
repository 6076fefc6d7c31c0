/*
 * Holds a response carrying a repeated list of Tag messages and converts it to and from protobuf
 * wire format through the Wire library. The nested adapter reads each field-1 entry into a
 * Builder, keeps any other field numbers as unknown bytes, and builds an immutable message.
 * Encoding writes the tag list under field 1 and then appends the kept unknown bytes. newBuilder
 * hands out a mutable copy of the list, so editing a builder never changes an existing message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

public final class QueryDefaultTagRsp extends Message<QueryDefaultTagRsp, QueryDefaultTagRsp.Builder> {
    /**
     * Shared codec for this message; LENGTH_DELIMITED tells Wire that the message is written
     * length-prefixed when it is nested in another message.
     */
    public static final ProtoAdapter<QueryDefaultTagRsp> ADAPTER = new QueryDefaultTagRspAdapter(FieldEncoding.LENGTH_DELIMITED, QueryDefaultTagRsp.class);
    private static final long serialVersionUID = 0;
    public final List<Tag> tags;

    public QueryDefaultTagRsp(List list) {
        this(list, ByteString.EMPTY);
    }

    public QueryDefaultTagRsp(List list, ByteString byteString) {
        super(byteString);
        this.tags = immutableCopyOf("tags", list);
    }

    public Builder newBuilder() {
        Builder queryDefaultTagRspBuilder = new Builder();
        queryDefaultTagRspBuilder.tags = copyOf("tags", this.tags);
        queryDefaultTagRspBuilder.addUnknownFields(unknownFields());
        return queryDefaultTagRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryDefaultTagRsp)) {
            return false;
        }
        QueryDefaultTagRsp queryDefaultTagRsp = (QueryDefaultTagRsp) obj;
        // Unknown fields take part in equality, so two responses with the same tags but different
        // preserved extra fields are not equal.
        if (equals(unknownFields(), queryDefaultTagRsp.unknownFields()) && equals(this.tags, queryDefaultTagRsp.tags)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means not computed yet, so a hash that really is 0 is recomputed on every call. The
        // result is unknownHash*37 + tagsHash, and a null list counts as 1.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode() * 37;
        List list = this.tags;
        result = hashCode + (list != null ? list.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.tags != null) {
            stringBuilder.append(", tags=").append(this.tags);
        }
        // Swaps the leading ", " of the first appended field for the type name. With no tags the
        // builder is empty, and replace clamps the end index to 0, giving QueryDefaultTagRsp{}.
        return stringBuilder.replace(0, 2, "QueryDefaultTagRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryDefaultTagRsp, Builder> {
        /**
         * Starts as a mutable list so that decode can append one Tag for each field-1 occurrence.
         */
        public List<Tag> tags = QueryDefaultTagRsp.newMutableList();

        public Builder tags(List list) {
            // Rejects a list with null elements. The list is then kept by reference, not copied,
            // until build.
            QueryDefaultTagRsp.checkElementsNotNull(list);
            this.tags = list;
            return this;
        }

        public QueryDefaultTagRsp build() {
            return new QueryDefaultTagRsp(this.tags, super.buildUnknownFields());
        }
    }

    static final class QueryDefaultTagRspAdapter extends ProtoAdapter {
        QueryDefaultTagRspAdapter(FieldEncoding fieldEncoding, Class cls) {
            super(fieldEncoding, cls);
        }

        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            encode(protoWriter, (QueryDefaultTagRsp) obj);
        }

        public int encodedSize(Object obj) {
            return encodedSize((QueryDefaultTagRsp) obj);
        }

        public Object redact(Object obj) {
            return redact((QueryDefaultTagRsp) obj);
        }

        public int encodedSize(QueryDefaultTagRsp queryDefaultTagRsp) {
            return Tag.ADAPTER.asRepeated().encodedSizeWithTag(1, queryDefaultTagRsp.tags) + queryDefaultTagRsp.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, QueryDefaultTagRsp queryDefaultTagRsp) throws IOException {
            if (queryDefaultTagRsp.tags != null) {
                Tag.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, queryDefaultTagRsp.tags);
            }
            protoWriter.writeBytes(queryDefaultTagRsp.unknownFields());
        }

        public QueryDefaultTagRsp decode(ProtoReader protoReader) throws IOException {
            QueryDefaultTagRsp.Builder queryDefaultTagRspBuilder = new QueryDefaultTagRsp.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of the bytes that beginMessage bounded for this message.
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any other field number is read with the raw adapter for its wire type and
                    // kept, so re-encoding reproduces it.
                    queryDefaultTagRspBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Field 1 is repeated: each occurrence adds one Tag, in wire order.
                    queryDefaultTagRspBuilder.tags.add(Tag.ADAPTER.decode(protoReader));
                }
            }
            // Must receive the token from beginMessage so that the reader returns to the enclosing
            // message's bounds.
            protoReader.endMessage(beginMessage);
            return queryDefaultTagRspBuilder.build();
        }

        public QueryDefaultTagRsp redact(QueryDefaultTagRsp queryDefaultTagRsp) {
            QueryDefaultTagRsp.Builder newBuilder = queryDefaultTagRsp.newBuilder();
            // Replaces each Tag in the copied list with its redacted form; unknown fields are then
            // dropped from the result.
            QueryDefaultTagRsp.redactElements(newBuilder.tags, Tag.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
