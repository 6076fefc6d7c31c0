/*
 * Holds a system message as an ordered list of Content entries and converts it to and from
 * protobuf bytes through the Wire runtime. The nested Builder collects entries, build() produces
 * the message, and the nested adapter handles encoding, size calculation, decoding and redaction.
 * Decoding fills a fresh Builder one entry at a time from field 1. Any other field is kept as raw
 * unknown bytes, and encode writes those back after the entries so they survive a decode and
 * re-encode.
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

/**
 * 系统消息
 */
public final class SystemMsg extends Message<SystemMsg, SystemMsg.Builder> {

    private static final long serialVersionUID = 0L;
    /**
     * 消息主体，可以是多条
     */
    public final List<Content> content;

    public SystemMsg(List<Content> content) {
        this(content, ByteString.EMPTY);
    }

    public SystemMsg(List<Content> content, ByteString unknownFields) {
        super(unknownFields);
        this.content = Message.<Content>immutableCopyOf("content", content);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its list through copyOf and the same unknown bytes, so calling build()
        // on an unchanged builder gives a message equal to this one.
        builder.content = copyOf("content", content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SystemMsg)) return false;
        SystemMsg o = (SystemMsg) other;
        // Unknown fields count toward equality, so two messages with the same entries but
        // different unrecognised bytes are not equal.
        return equals(unknownFields(), o.unknownFields())
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        // Each present field appends with a leading ", " and replacing the first two characters
        // swaps that prefix for "SystemMsg{". With no content the builder is empty, replace clamps
        // its end to length zero, and the result is "SystemMsg{}".
        return builder.replace(0, 2, "SystemMsg{").append('}').toString();
    }

    /**
     * Shared adapter that callers and enclosing messages use to read and write this type.
     */
    public static final ProtoAdapter<SystemMsg> ADAPTER = new SystemMsgAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SystemMsg.class
    );

    public static final class Builder extends Message.Builder<SystemMsg, Builder> {

        public List<Content> content;

        public Builder() {
            // Starts with an empty mutable list so the decoder can append entries one by one.
            this.content = SystemMsg.newMutableList();
        }

        /**
         * 消息主体，可以是多条
         */
        public Builder content(List<Content> content) {
            // Rejects a list that contains null entries, then stores the caller's list by
            // reference, so later changes the caller makes to it appear in the next build().
            SystemMsg.checkElementsNotNull(content);
            this.content = content;
            return this;
        }

        @Override
        public SystemMsg build() {
            return new SystemMsg(content, buildUnknownFields());
        }
    }

    static final class SystemMsgAdapter extends ProtoAdapter<SystemMsg> {
        SystemMsgAdapter(FieldEncoding fieldEncoding, Class<SystemMsg> type) {
            super(fieldEncoding, type);
        }

        @Override
        public void encode(ProtoWriter writer, SystemMsg msg) throws IOException {
            // Each entry is written as its own field 1 record, in list order.
            if(msg.content != null)
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 1, msg.content);
            writer.writeBytes(msg.unknownFields());
        }

        @Override
        public int encodedSize(SystemMsg msg) {
            // Must count exactly the bytes encode writes: the repeated entries under tag 1 plus
            // the raw unknown bytes.
            return Content.ADAPTER.asRepeated().encodedSizeWithTag(1, msg.content) + msg.unknownFields().size();
        }

        @Override
        public SystemMsg decode(ProtoReader reader) throws IOException {
            SystemMsg.Builder builder = new SystemMsg.Builder();
            long token = reader.beginMessage();
            while (true)
            {
                // nextTag returns -1 once this message's bytes are used up, and that ends the
                // loop.
                int tag = reader.nextTag();
                if (tag == -1)
                {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag){
                    case 1:
                        // Each occurrence of field 1 appends one Content, so repeated entries
                        // accumulate in the order they arrive.
                        builder.content.add(Content.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the adapter for its wire encoding and stored
                        // so encode can write it out again.
                        builder.addUnknownField(tag, reader.peekFieldEncoding(),
                                reader.peekFieldEncoding().rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public SystemMsg redact(SystemMsg msg) {
            SystemMsg.Builder builder = msg.newBuilder();
            // Each entry is redacted with Content's adapter, and then the unknown bytes are
            // dropped.
            SystemMsg.redactElements(builder.content, Content.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
