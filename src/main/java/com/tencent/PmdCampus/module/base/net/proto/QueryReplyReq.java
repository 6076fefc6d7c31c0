/*
 * Immutable protobuf request message that carries three optional nested messages: reply at tag 1,
 * show at tag 2 and order at tag 3. Instances come from the constructors or from Builder.build,
 * and newBuilder does the reverse so a copy can be edited. Unknown fields read off the wire stay
 * in the base Message, so they survive a decode and re-encode. Serialization goes through ADAPTER,
 * a QueryReplyReqAdapter, which reads and writes these fields and also calls newBuilder when it
 * redacts.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryReplyReq extends Message<QueryReplyReq, QueryReplyReq.Builder> {
    /**
     * Created once in the static block with length-delimited encoding and shared by all instances.
     */
    public static final ProtoAdapter<QueryReplyReq> ADAPTER;
    private static final long serialVersionUID = 0;
    public final Order order;
    public final Reply reply;
    public final Show show;

    static {
        ADAPTER = new QueryReplyReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryReplyReq.class);
    }

    public QueryReplyReq(Reply reply, Show show, Order order) {
        // Messages built this way start with an empty unknown-field set.
        this(reply, show, order, ByteString.EMPTY);
    }

    public QueryReplyReq(Reply reply, Show show, Order order, ByteString unknownFields) {
        super(unknownFields);
        this.reply = reply;
        this.show = show;
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reply = this.reply;
        builder.show = this.show;
        builder.order = this.order;
        // Copying the unknown fields into the builder keeps them when the copy is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryReplyReq)) {
            return false;
        }
        QueryReplyReq o = (QueryReplyReq) other;
        // Unknown fields are compared too, so two messages with the same reply, show and order but
        // different unrecognized bytes are not equal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.reply, o.reply) && equals(this.show, o.show) && equals(this.order, o.order)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really is 0 is recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The hash folds in as ((U*37 + R)*37 + S)*37 + O, with a null field counted as 0. For
        // example, U=1, R=2, S=0 and O=3 give (39*37)*37 + 3 = 53394.
        int result = unknownFields().hashCode() * 37;
        int i;
        int i2 = (result + (this.reply != null ? this.reply.hashCode() : 0)) * 37;
        if (this.show != null) {
            result = this.show.hashCode();
        } else {
            result = 0;
        }
        int result2 = (i2 + result) * 37;
        if (this.order != null) {
            i = this.order.hashCode();
        } else {
            i = 0;
        }
        hashCode = result2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.reply != null) {
            builder.append(", reply=").append(this.reply);
        }
        if (this.show != null) {
            builder.append(", show=").append(this.show);
        }
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        // Each part starts with ", ", so the first two characters are replaced by the class-name
        // prefix. With every field null the builder is empty and the result is just
        // "QueryReplyReq{}".
        return builder.replace(0, 2, "QueryReplyReq{").append('}').toString();
    }

    /**
     * Mutable counterpart whose public fields can be set directly or through the chaining setters;
     * build reads whatever they hold at that moment.
     */
    public static final class Builder extends Message.Builder<QueryReplyReq, Builder> {
        public Order order;
        public Reply reply;
        public Show show;

        public Builder reply(Reply reply) {
            this.reply = reply;
            return this;
        }

        public Builder show(Show show) {
            this.show = show;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public QueryReplyReq build() {
            return new QueryReplyReq(this.reply, this.show, this.order, buildUnknownFields());
        }
    }
}
