/*
 * Defines an immutable protobuf message with four optional numeric fields and the Wire adapter
 * that reads and writes it. Decoding fills a Builder tag by tag and then calls build(). Encoding
 * and encodedSize walk the same fields in tag order, skip nulls, and append any unknown fields
 * kept from decoding. newBuilder() turns a message back into an editable Builder, which redact()
 * also relies on.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Relation extends Message<Relation, Relation.Builder> {

    /**
     * Shared adapter instance. The known field numbers are 1, 3, 4 and 5; number 2 has no case, so
     * a tag 2 on the wire is kept as an unknown field rather than read.
     */
    public static final ProtoAdapter<Relation> ADAPTER = new ProtoAdapter<Relation>(FieldEncoding.LENGTH_DELIMITED, Relation.class) {
        @Override
        public Relation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 once the bytes framed by beginMessage() are used up, which ends
            // the loop. The token must then go to endMessage() so the reader can close this
            // nesting level.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.follow(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.ctm(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.source(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.block(ProtoAdapter.INT32.decode(reader)); break;
                    // Fields this class does not know are decoded raw by their wire encoding and
                    // stored on the builder, so re-encoding the message writes them back.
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
        public void encode(ProtoWriter writer, Relation value) throws IOException {
            // A null field counts as absent and writes nothing. A message with only follow=1 set
            // encodes as two bytes: the key for field 1 (1<<3 | varint = 8) and the varint 1.
            if (value.follow != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.follow);
            if (value.ctm != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ctm);
            if (value.source != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.source);
            if (value.block != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.block);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Relation value) {
            // Must match encode() field for field, because the size becomes the length prefix when
            // this message is nested. Changing one method without the other corrupts the frame.
            return (value.follow != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.follow) : 0)
                    + (value.ctm != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.ctm) : 0)
                    + (value.source != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.source) : 0)
                    + (value.block != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.block) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public Relation redact(Relation value) {
            // No field here has its own redaction, so redacting only strips unknown fields and
            // keeps the four values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    private static final long serialVersionUID = 0L;
    /**
     * Proto defaults. The adapter and Builder shown never substitute them, so an absent field
     * stays null.
     */
    public static final Integer DEFAULT_FOLLOW = 0;
    public static final Long DEFAULT_CTM = 0L;

    public static final Integer DEFAULT_SOURCE = 0;
    public static final Integer DEFAULT_BLOCK = 0;
    public final Integer follow;
    public final Long ctm;
    public final Integer source;
    public final Integer block;

    public Relation(Integer follow, Long ctm, Integer source, Integer block) {
        this(follow, ctm, source, block, ByteString.EMPTY);
    }

    public Relation(Integer follow, Long ctm, Integer source, Integer block, ByteString unknownFields) {
        super(unknownFields);
        this.follow = follow;
        this.ctm = ctm;
        this.source = source;
        this.block = block;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.follow = follow;
        builder.ctm = ctm;
        builder.source = source;
        builder.block = block;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Relation)) return false;
        Relation o = (Relation) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(follow, o.follow)
                && equals(ctm, o.ctm)
                && equals(source, o.source)
                && equals(block, o.block);
    }

    @Override
    public int hashCode() {
        // Caches the result in the hashCode field inherited from Message, where 0 means not yet
        // computed; a result that really is 0 is recomputed on each call. Each field is folded in
        // as result*37 + hash, and null adds 0.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        result = result * 37 + (follow != null ? follow.hashCode() : 0);
        result = result * 37 + (ctm != null ? ctm.hashCode() : 0);
        result = result * 37 + (source != null ? source.hashCode() : 0);
        result = result * 37 + (block != null ? block.hashCode() : 0);
        return hashCode = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (follow != null) builder.append(", follow=").append(follow);
        if (ctm != null) builder.append(", ctm=").append(ctm);
        if (source != null) builder.append(", source=").append(source);
        if (block != null) builder.append(", block=").append(block);
        // Every entry starts with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class prefix. When no field is set, the end is clamped to length 0, giving Relation{}.
        return builder.replace(0, 2, "Relation{").append('}').toString();
    }

    /**
     * Setters return this for chaining and accept null to mark a field absent. build() hands over
     * the unknown fields gathered while decoding.
     */
    public static final class Builder extends Message.Builder<Relation, Builder> {
        public Integer follow;
        public Long ctm;
        public Integer source;
        public Integer block;

        public Builder() {
        }

        public Builder follow(Integer follow) {
            this.follow = follow;
            return this;
        }

        public Builder ctm(Long ctm) {
            this.ctm = ctm;
            return this;
        }

        public Builder source(Integer source) {
            this.source = source;
            return this;
        }

        public Builder block(Integer block) {
            this.block = block;
            return this;
        }

        @Override
        public Relation build() {
            return new Relation(follow,
                    ctm,
                    source,
                    block,
                    buildUnknownFields());
        }
    }
}
