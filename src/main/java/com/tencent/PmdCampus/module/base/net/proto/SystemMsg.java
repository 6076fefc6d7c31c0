package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * 系统消息
 */
public final class SystemMsg extends Message {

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
        // Keeps an immutable copy, so later changes to the caller's list or to a builder's list do
        // not reach this message.
        this.content = Message.<Content>immutableCopyOf("content", content);
    }

    @Override
    public SystemMsg$Builder newBuilder() {
        SystemMsg$Builder builder = new SystemMsg$Builder();
        // The builder must get a list it can add to, because decode appends to it one element at a
        // time.
        builder.content = copyOf("content", content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SystemMsg)) return false;
        SystemMsg o = (SystemMsg) other;
        return equals(unknownFields(), o.unknownFields())
                && equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed. A hash that really is 0 is recomputed on each call.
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
        // Swaps the leading ", " for the class prefix, giving "SystemMsg{content=[...]}".
        return builder.replace(0, 2, "SystemMsg{").append('}').toString();
    }

    public static final ProtoAdapter<SystemMsg> ADAPTER = new SystemMsgAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            SystemMsg.class
    );
}
