/*
 * Immutable protobuf response message with one repeated field, a list of Content at tag 1, and its
 * Wire adapter nested as QuerySchoolAnnounceRspAdapter. Decoding appends each tag-1 element to the
 * Builder's starting mutable list. build hands that list to the constructor, which stores it
 * through immutableCopyOf, while newBuilder gives the builder its list through copyOf. Unknown
 * fields stay in the base Message on every path except redact, which also redacts each Content.
 * equals, hashCode and toString cover the list and the unknown bytes.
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

public final class QuerySchoolAnnounceRsp extends Message<QuerySchoolAnnounceRsp, QuerySchoolAnnounceRsp.Builder> {
    public static final ProtoAdapter<QuerySchoolAnnounceRsp> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * Element order is either the order in which tag-1 fields were decoded or the order of the
     * list given to the builder.
     */
    public final List<Content> content;

    static {
        ADAPTER = new QuerySchoolAnnounceRspAdapter(FieldEncoding.LENGTH_DELIMITED, QuerySchoolAnnounceRsp.class);
    }

    public QuerySchoolAnnounceRsp(List<Content> content) {
        this(content, ByteString.EMPTY);
    }

    public QuerySchoolAnnounceRsp(List<Content> content, ByteString unknownFields) {
        super(unknownFields);
        this.content = immutableCopyOf("content", content);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QuerySchoolAnnounceRsp)) {
            return false;
        }
        QuerySchoolAnnounceRsp o = (QuerySchoolAnnounceRsp) other;
        // List equality is element by element, so the same Content items in another order are not
        // equal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.content, o.content)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a true
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // Computes U*37 + L, where a null list counts as 1. For example, U=3 with a null list
        // gives 111 + 1 = 112.
        result = (result * 37) + (this.content != null ? this.content.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.content != null) {
            // A non-null but empty list still prints, as content=[].
            builder.append(", content=").append(this.content);
        }
        return builder.replace(0, 2, "QuerySchoolAnnounceRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QuerySchoolAnnounceRsp, Builder> {
        /**
         * Starts as an empty mutable list so decode can append to it directly.
         */
        public List<Content> content = QuerySchoolAnnounceRsp.newMutableList();

        /**
         * checkElementsNotNull rejects null elements. The given list object itself is kept, so
         * changes the caller makes to it before build are seen.
         */
        public Builder content(List<Content> content) {
            QuerySchoolAnnounceRsp.checkElementsNotNull(content);
            this.content = content;
            return this;
        }

        public QuerySchoolAnnounceRsp build() {
            return new QuerySchoolAnnounceRsp(this.content, buildUnknownFields());
        }
    }

    /**
     * Adapter for QuerySchoolAnnounceRsp, assigned to ADAPTER in the static block. The untyped
     * overrides cast and forward to the typed ones.
     */
    static final class QuerySchoolAnnounceRspAdapter extends ProtoAdapter {
        QuerySchoolAnnounceRspAdapter(FieldEncoding fieldEncoding, Class type) {
            super(fieldEncoding, type);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            encode(writer, (QuerySchoolAnnounceRsp) value);
        }

        public int encodedSize(Object value) {
            return encodedSize((QuerySchoolAnnounceRsp) value);
        }

        public Object redact(Object value) {
            return redact((QuerySchoolAnnounceRsp) value);
        }

        public int encodedSize(QuerySchoolAnnounceRsp value) {
            // The repeated adapter sums the tagged size of each element, giving 0 for an empty
            // list, and the unknown-field bytes are then added.
            return Content.ADAPTER.asRepeated().encodedSizeWithTag(1, value.content) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QuerySchoolAnnounceRsp value) throws IOException {
            if (value.content != null) {
                // Each Content is written as its own tag-1 field, which decode reads back one
                // element per occurrence.
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.content);
            }
            writer.writeBytes(value.unknownFields());
        }

        public QuerySchoolAnnounceRsp decode(ProtoReader reader) throws IOException {
            QuerySchoolAnnounceRsp.Builder builder = new QuerySchoolAnnounceRsp.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 field appends one element, so the list keeps wire order.
                        builder.content.add(Content.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept as unknown fields so encode can write them
                        // back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public QuerySchoolAnnounceRsp redact(QuerySchoolAnnounceRsp value) {
            QuerySchoolAnnounceRsp.Builder builder = value.newBuilder();
            // Each Content in the builder's list is replaced by its redacted form, and then the
            // unknown fields are cleared.
            QuerySchoolAnnounceRsp.redactElements(builder.content, Content.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
