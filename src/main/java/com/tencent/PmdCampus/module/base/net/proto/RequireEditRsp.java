/*
 * Holds a two-field reply, an integer deny and a text prompt, as a Wire protobuf message that also
 * keeps any unrecognised wire fields. Messages are made through the nested Builder, and newBuilder
 * loads an existing message back into a builder so it can be changed. The shared ADAPTER, defined
 * in the sibling adapter class, turns messages into bytes and back.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RequireEditRsp extends Message<RequireEditRsp, RequireEditRsp.Builder> {
    /**
     * Shared codec for reading and writing this message; it is length-delimited so the message can
     * be written as a length-prefixed block when nested.
     */
    public static final ProtoAdapter<RequireEditRsp> ADAPTER = new RequireEditRspAdapter(FieldEncoding.LENGTH_DELIMITED, RequireEditRsp.class);

    /**
     * These defaults are not filled in by the builder or the decoder, so a field missing from the
     * wire stays null.
     */
    public static final Integer DEFAULT_DENY = Integer.valueOf(0);

    public static final String DEFAULT_PROMPT = "";

    private static final long serialVersionUID = 0L;

    public final Integer deny;

    public final String prompt;

    public RequireEditRsp(Integer deny, String prompt) {
        this(deny, prompt, ByteString.EMPTY);
    }

    public RequireEditRsp(Integer deny, String prompt, ByteString unknownFields) {
        super(unknownFields);
        this.deny = deny;
        this.prompt = prompt;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.deny = this.deny;
        builder.prompt = this.prompt;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof RequireEditRsp)) {
            return false;
        }
        RequireEditRsp o = (RequireEditRsp) other;
        // Unknown fields are compared too, so two replies with the same deny and prompt but
        // different extra wire bytes are not equal.
        return equals(unknownFields(), o.unknownFields())
                && equals(deny, o.deny)
                && equals(prompt, o.prompt);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field and is recomputed whenever the stored value is
        // 0.
        int result = hashCode;
        if(result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (deny != null ? deny.hashCode() : 0);
            result = result * 37 + (prompt != null ? prompt.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(deny != null) {
            builder.append(", deny=").append(deny);
        }
        if(prompt != null) {
            builder.append(", prompt=").append(prompt);
        }
        // Swaps the leading ", " for the class prefix; with both fields null the builder is empty
        // and the result is RequireEditRsp{}.
        return builder.replace(0, 2, "RequireEditRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RequireEditRsp, Builder> {
        public Integer deny;

        public String prompt;

        public Builder deny(Integer deny) {
            this.deny = deny;
            return this;
        }

        public Builder prompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        @Override
        public RequireEditRsp build() {
            return new RequireEditRsp(deny, prompt, buildUnknownFields());
        }
    }
}
