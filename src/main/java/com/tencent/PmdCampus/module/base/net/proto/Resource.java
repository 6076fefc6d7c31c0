package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Message with an optional id and a repeated list of Content elements.
 */
public final class Resource extends Message {
    public static final ProtoAdapter<Resource> ADAPTER = new ResourceAdapter(FieldEncoding.LENGTH_DELIMITED, Resource.class);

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
        this.content = immutableCopyOf("content", content);
    }

    @Override
    public ResourceBuilder newBuilder() {
        ResourceBuilder builder = new ResourceBuilder();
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
        // A cached value of 0 means "not yet computed". With unknown-field hash U, id 2 and list
        // hash L, the result is (U*37+2)*37+L.
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            // A null content list contributes 1 here, unlike the 0 used for a null id.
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
        // The first present field loses its ", ". For example, id=7 gives "Resource{id=7,
        // content=[...]}". With id null, the entry begins at "content=".
        return builder.replace(0, 2, "Resource{").append('}').toString();
    }
}
