/*
 * Models a width and height pair as two optional int32 protobuf fields under tags 1 and 2. ADAPTER
 * converts between the wire format and instances, and Builder collects the values before build.
 * decode routes each known tag to a builder setter and keeps any other tag as an unknown field.
 * encode writes the present fields and then those unknown bytes, so a decoded Size re-encodes
 * without losing data. Equality and hashing cover both dimensions plus the unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class Size extends Message {

    public static final ProtoAdapter<Size> ADAPTER = new ProtoAdapter<Size>(FieldEncoding.LENGTH_DELIMITED, Size.class) {
        @Override
        public int encodedSize(Size value) {
            int size = 0;
            // Example: width 640 and height 480 each need a 2-byte varint plus a 1-byte key, so
            // together they take 6 bytes before any unknown fields. A null dimension adds nothing.
            size += value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.width) : 0;
            size += value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, Size value) throws IOException {
            // Fields are written in tag order and only when non-null. A Size with both dimensions
            // null and no unknown fields therefore encodes to zero bytes.
            if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width);
            if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Size decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the last occurrence wins.
                    case 1: builder.width(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.height(ProtoAdapter.INT32.decode(reader)); break;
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
        public Size redact(Size value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    /**
     * When tag 1 is missing, decode leaves width null rather than substituting this value.
     * DEFAULT_HEIGHT works the same way for tag 2.
     */
    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    private static final long serialVersionUID = 0L;

    public final Integer width;

    public final Integer height;

    public Size(Integer width, Integer height) {
        this(width, height, okio.ByteString.EMPTY);
    }

    public Size(Integer width, Integer height, okio.ByteString unknownFields) {
        super(unknownFields);
        this.width = width;
        this.height = height;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.width = width;
        builder.height = height;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Size)) return false;
        Size o2 = (Size) o;
        return equals(unknownFields(), o2.unknownFields())
                && equals(width, o2.width)
                && equals(height, o2.height);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The value is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a true hash of 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (width != null) builder.append(", width=").append(width);
        if (height != null) builder.append(", height=").append(height);
        // For example, width=3 and height=4 build ", width=3, height=4", and replace(0, 2, ...)
        // turns the leading separator into the prefix, giving Size{width=3, height=4}. With both
        // dimensions null the result is Size{}.
        return builder.replace(0, 2, "Size{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public Integer width;

        public Integer height;

        public Builder() {
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }


        @Override
        public Size build() {
            return new Size(width, height, buildUnknownFields());
        }
    }
}
