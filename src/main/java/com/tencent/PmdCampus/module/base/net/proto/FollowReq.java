/*
 * Immutable Wire protobuf request holding an Order, a list of Content entries and a 64-bit ptime,
 * with its adapter nested as a static class. The message stores an unmodifiable copy of the list,
 * and newBuilder hands out a mutable copy. The Builder starts with an empty mutable list, so the
 * decoder can append entries one at a time. On the wire, order is field 1, each Content is its own
 * field 2 entry, and ptime is field 3. Unread fields are kept as raw bytes and written back after
 * the known ones.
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

public final class FollowReq
        extends Message<FollowReq, FollowReq.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<FollowReq> ADAPTER = new FollowReqAdapter(FieldEncoding.LENGTH_DELIMITED, FollowReq.class);
    public static final Long DEFAULT_PTIME = Long.valueOf(0L);
    public final Order order;
    public final List<Content> info;
    public final Long ptime;

    public FollowReq(Order order, List<Content> info, Long ptime) {
        this(order, info, ptime, ByteString.EMPTY);
    }

    public FollowReq(Order order, List<Content> info, Long ptime, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        // Copying here means later changes to the caller's list or a Builder's list do not reach
        // this message.
        this.info = immutableCopyOf("info", info);
        this.ptime = ptime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        // A mutable copy lets the Builder, and redact below, change entries without touching this
        // immutable message.
        builder.info = copyOf("info", this.info);
        builder.ptime = this.ptime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowReq)) {
            return false;
        }
        FollowReq o = (FollowReq) other;
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.order, o.order)) &&
                (equals(this.info, o.info)) && (equals(this.ptime, o.ptime));
    }


    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int hash = unknownFields().hashCode() * 37;
            int fieldHash = this.order == null ? 0 : this.order.hashCode();
            hash = (hash + fieldHash) * 37;
            // A null list hashes as 1 rather than 0, unlike the other fields. With unknown-field
            // hash 1, order hash 2, list hash 3 and ptime hash 4, the result is
            // ((1*37+2)*37+3)*37+4 = 53506.
            fieldHash = this.info == null ? 1 : this.info.hashCode();
            hash = (hash + fieldHash) * 37;
            fieldHash = this.ptime == null ? 0 : this.ptime.hashCode();
            this.hashCode = (hash + fieldHash);
            result = this.hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        if (this.info != null) {
            builder.append(", info=").append(this.info);
        }
        if (this.ptime != null) {
            builder.append(", ptime=").append(this.ptime);
        }
        return builder.replace(0, 2, "FollowReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowReq, Builder> {
        public Order order;
        public List<Content> info;
        public Long ptime;

        public Builder() {
            // Starting with an empty mutable list lets decode call info.add directly for each
            // field 2 entry, without a setter.
            this.info = FollowReq.newMutableList();
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder info(List<Content> info) {
            // Elements are checked for null, but the list itself is kept by reference until build
            // copies it.
            FollowReq.checkElementsNotNull(info);
            this.info = info;
            return this;
        }

        public Builder ptime(Long ptime) {
            this.ptime = ptime;
            return this;
        }


        @Override
        public FollowReq build() {
            // An unset ptime stays null here rather than taking a default value, and it is left
            // out of the encoding.
            return new FollowReq(this.order, this.info, this.ptime, buildUnknownFields());
        }
    }

    static final class FollowReqAdapter
            extends ProtoAdapter<FollowReq> {
        FollowReqAdapter(FieldEncoding fieldEncoding, Class<FollowReq> type) {
            super(fieldEncoding, type);
        }

        @Override
        public void encode(ProtoWriter writer, FollowReq value)
                throws IOException {
            if (value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 1, value.order);
            }
            if (value.info != null) {
                // asRepeated writes one tag-2 record per element, so a list of three Content
                // values yields three separate field 2 entries.
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info);
            }
            if (value.ptime != null) {
                INT64.encodeWithTag(writer, 3, value.ptime);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(FollowReq value) {
            // The repeated adapter adds the tagged size of each element, so an empty list
            // contributes 0 bytes.
            return (value.order != null ? Order.ADAPTER.encodedSizeWithTag(1, value.order) : 0) +
                    Content.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info) +
                    (value.ptime != null ? INT64.encodedSizeWithTag(3, value.ptime) : 0) + value.unknownFields().size();
        }


        @Override
        public FollowReq decode(ProtoReader reader)
                throws IOException {
            FollowReq.Builder builder = new FollowReq.Builder();
            long token = reader.beginMessage();
            int nextTag;
            while ((nextTag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding;
                switch (nextTag) {
                    case 1:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Each field 2 entry appends one element, so the list keeps wire order.
                        // The single-value fields 1 and 3 are overwritten instead if they repeat.
                        builder.info.add(Content.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.ptime(INT64.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 3 are decoded raw in their peeked encoding and
                        // kept, so a re-encode writes them back.
                        fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(nextTag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }


        @Override
        public FollowReq redact(FollowReq value) {
            FollowReq.Builder builder = value.newBuilder();
            if (builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }
            // redactElements replaces each list entry with its redacted form inside the Builder's
            // mutable copy, which is why newBuilder must copy the list. ptime is kept and unknown
            // fields are dropped.
            FollowReq.redactElements(builder.info, Content.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
