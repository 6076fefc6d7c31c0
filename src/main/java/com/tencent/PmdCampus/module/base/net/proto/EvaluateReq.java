/*
 * Defines an immutable protobuf request with three fields: an optional nested Order in field 1, an
 * optional int32 score in field 2, and a repeated list of Tag messages in field 3. It comes with
 * its Wire adapter and Builder. Decoding fills a Builder field by field, appending one Tag per
 * field-3 record, and build freezes the tag list into an immutable copy. Encoding writes the
 * fields in tag order followed by preserved unknown bytes, and encodedSize must agree with it.
 * newBuilder returns a mutable copy of the tags, so edits never touch an existing message.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class EvaluateReq extends Message<EvaluateReq, EvaluateReq.Builder> {

    public static final ProtoAdapter<EvaluateReq> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, EvaluateReq.class) {
        // Raw-typed entry points delegating to the typed overloads below.
        public void encode(ProtoWriter writer, Object object) throws IOException {
            encode(writer, (EvaluateReq) object);
        }

        public int encodedSize(Object object) {
            return encodedSize((EvaluateReq) object);
        }

        public Object redact(Object object) {
            return redact((EvaluateReq) object);
        }

        public EvaluateReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this message's end to endMessage; without it, nextTag would not stop
            // at the message boundary.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // INT32 reads a varint. A later field-2 record replaces the earlier score.
                        builder.score(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        // Tags are appended rather than replaced, so three field-3 records yield a
                        // three-element list in wire order. They go into the builder's own mutable
                        // list.
                        builder.tags.add(Tag.ADAPTER.decode(reader));
                        break;
                    default:
                        // Peek first, since decoding consumes the value. The raw adapter for that
                        // encoding reads the value so it can be kept and re-emitted.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, EvaluateReq object) throws IOException {
            if (object.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, object.order);
            }

            if (object.score != null) {
                // For example, score 5 encodes as key byte 16 (tag 2, varint type) followed by 5,
                // two bytes in all. A null score writes nothing.
                ProtoAdapter.INT32.encodeWithTag(writer, 2, object.score);
            }

            if (object.tags != null) {
                // The repeated adapter writes each Tag as its own tag-3 record; an empty list
                // writes nothing.
                Tag.ADAPTER.asRepeated().encodeWithTag(writer, 3, object.tags);
            }

            writer.writeBytes(object.unknownFields());
        }

        public int encodedSize(EvaluateReq object) {
            return (object.order != null ? Order.ADAPTER.encodedSizeWithTag(1, object.order) : 0)
                    + (object.score != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, object.score) : 0)
                    + Tag.ADAPTER.asRepeated().encodedSizeWithTag(3, object.tags)
                    + object.unknownFields().size();
        }

        // Order and every Tag are redacted by their own adapters and unknown fields are dropped.
        // score is an int and passes through unchanged.
        public EvaluateReq redact(EvaluateReq object) {
            Builder builder = object.newBuilder();
            if (builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }

            // Replaces each element in place, which is allowed because newBuilder gave the builder
            // its own mutable copy.
            EvaluateReq.redactElements(builder.tags, Tag.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Holds 0. The adapter does not fill it in, so an absent score stays null on the message.
     */
    public static final Integer DEFAULT_SCORE = Integer.valueOf(0);
    private static final long serialVersionUID = 0L;
    public final Order order;
    public final Integer score;
    public final List<Tag> tags;

    public EvaluateReq(Order order, Integer score, List<Tag> tags) {
        this(order, score, tags, ByteString.EMPTY);
    }

    public EvaluateReq(Order order, Integer score, List<Tag> tags, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.score = score;
        // Stores an immutable copy, so later changes to the caller's list, such as a builder's, do
        // not alter this message.
        this.tags = immutableCopyOf("tags", tags);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.score = this.score;
        // copyOf gives the builder a mutable list, so changing builder.tags leaves this message's
        // immutable list untouched.
        builder.tags = copyOf("tags", this.tags);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof EvaluateReq)) {
            return false;
        } else {
            EvaluateReq o = (EvaluateReq) other;
            // Unknown fields are compared first. The tag lists are compared element by element, in
            // order.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.order, o.order) && this.equals(this.score, o.score) && this.equals(this.tags, o.tags);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.order != null ? this.order.hashCode() : 0);
            result = result * 37 + (this.score != null ? this.score.hashCode() : 0);
            // For example, an unknown hash of 0, null order and score, and an empty tag list (hash
            // 1) give ((0*37+0)*37+0)*37+1 = 1. A null list also contributes 1.
            result = result * 37 + (this.tags != null ? this.tags.hashCode() : 1);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }

        if (this.score != null) {
            builder.append(", score=").append(this.score);
        }

        if (this.tags != null) {
            builder.append(", tags=").append(this.tags);
        }

        // Swaps the first appended field's leading ", " for the class prefix.
        return builder.replace(0, 2, "EvaluateReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EvaluateReq, Builder> {
        public Order order;
        public Integer score;
        /**
         * Starts as an empty mutable list so that decode can append Tags to it directly.
         */
        public List<Tag> tags = EvaluateReq.newMutableList();

        public Builder() {
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder score(Integer score) {
            this.score = score;
            return this;
        }

        public Builder tags(List<Tag> tags) {
            // Rejects a list containing null elements before anything is stored. The list itself
            // is kept as given, not copied, until build.
            EvaluateReq.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public EvaluateReq build() {
            // The constructor copies tags immutably, so the same builder can keep being edited and
            // built again.
            return new EvaluateReq(this.order, this.score, this.tags, this.buildUnknownFields());
        }
    }
}
