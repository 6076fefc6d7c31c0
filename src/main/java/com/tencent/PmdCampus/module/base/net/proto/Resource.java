/*
 * Holds a Wire protobuf message that pairs an integer id with a repeated list of Content messages,
 * plus any unrecognised wire fields. When a message is built, its list is stored through
 * immutableCopyOf. The Builder, by contrast, starts with a mutable list, which decode appends to
 * one element at a time. The nested ResourceAdapter writes the id as field 1 and each Content as a
 * separate field 2 entry, and its redact also redacts every nested Content.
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

public final class Resource extends Message<Resource, Resource.Builder> {
    /**
     * Length-delimited, so a Resource is written as a length-prefixed block wherever it is
     * embedded.
     */
    public static final ProtoAdapter<Resource> ADAPTER = new ResourceAdapter(FieldEncoding.LENGTH_DELIMITED, Resource.class);

    /**
     * Not applied anywhere here; a Resource decoded without field 1 has a null id.
     */
    public static final Integer DEFAULT_ID = Integer.valueOf(0);

    private static final long serialVersionUID = 0L;

    public final Integer id;

    public final List<Content> content;

    public Resource(Integer id, List<Content> content) {
        this(id, content, ByteString.EMPTY);
    }

    public Resource(Integer id, List<Content> content, ByteString unknownFields) {
        super(unknownFields);
        this.id = id;
        // The field holds what immutableCopyOf returns rather than the caller's list itself.
        this.content = immutableCopyOf("content", content);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.content = copyOf("content", this.content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof Resource)) {
            return false;
        }
        Resource o = (Resource) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(id, o.id)
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            // Null content adds 1 rather than the 0 used for id; an empty list still contributes
            // its own hashCode.
            result = result * 37 + (content != null ? content.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(id != null) {
            builder.append(", id=").append(id);
        }
        if(content != null) {
            builder.append(", content=").append(content);
        }
        return builder.replace(0, 2, "Resource{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Resource, Builder> {
        public Integer id;

        public List<Content> content;

        public Builder() {
            // Starts as a non-null mutable list so that decode can call content.add directly for
            // each field 2 entry; without it, the first repeated element would fail.
            this.content = Resource.newMutableList();
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder content(List<Content> content) {
            // Rejects a list that holds null elements before it replaces the builder's list.
            Resource.checkElementsNotNull(content);
            this.content = content;
            return this;
        }

        @Override
        public Resource build() {
            return new Resource(id, content, buildUnknownFields());
        }
    }

    static final class ResourceAdapter extends ProtoAdapter<Resource> {
        ResourceAdapter(FieldEncoding fieldEncoding, Class<Resource> type) {
            super(fieldEncoding, type);
        }

        @Override
        public int encodedSize(Resource value) {
            // The repeated size is the sum over all elements, each with its own tag and length
            // prefix. For example, two Contents of 3 bytes each cost 2 × (1 + 1 + 3) = 10.
            return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
                    + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.content)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Resource value) throws IOException {
            if(value.id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
            }
            if(value.content != null) {
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.content);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Resource decode(ProtoReader reader) throws IOException {
            Resource.Builder builder = new Resource.Builder();
            long token = reader.beginMessage();
            for(int tag; (tag = reader.nextTag()) != -1;) {
                switch(tag) {
                    case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
                    // Each occurrence of tag 2 appends one element, so elements keep their wire
                    // order and repeated tags add up rather than overwrite one another.
                    case 2: builder.content.add(Content.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Resource redact(Resource value) {
            Resource.Builder builder = value.newBuilder();
            // Every Content in the builder's list is redacted in place before the unknown fields
            // are dropped.
            Resource.redactElements(builder.content, Content.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
