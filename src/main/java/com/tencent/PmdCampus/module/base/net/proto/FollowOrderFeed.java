/*
 * Immutable Wire protobuf message that pairs an Order with a description string and keeps any
 * unread wire fields as raw bytes. Instances come from the constructors or the nested Builder.
 * newBuilder copies every field back into a Builder so a changed copy can be built. The shared
 * ADAPTER encodes, decodes and redacts it, with order as field 1 and desc as field 2.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class FollowOrderFeed
        extends Message<FollowOrderFeed, FollowOrderFeed.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * One adapter instance serves every FollowOrderFeed. LENGTH_DELIMITED means the message is
     * written as a length-prefixed block when it is nested inside another message.
     */
    public static final ProtoAdapter<FollowOrderFeed> ADAPTER = new FollowOrderFeedAdapter(FieldEncoding.LENGTH_DELIMITED, FollowOrderFeed.class);
    public static final String DEFAULT_DESC = "";
    public final Order order;
    public final String desc;

    public FollowOrderFeed(Order order, String desc) {
        this(order, desc, ByteString.EMPTY);
    }

    public FollowOrderFeed(Order order, String desc, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.desc = desc;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = this.order;
        builder.desc = this.desc;
        // Carrying the unknown fields over keeps fields this class cannot read, so they are
        // written again when the copy is rebuilt and re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FollowOrderFeed)) {
            return false;
        }
        FollowOrderFeed o = (FollowOrderFeed) other;
        return (equals(unknownFields(), o.unknownFields())) && (equals(this.order, o.order)) &&
                (equals(this.desc, o.desc));
    }


    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a value whose real hash is 0 is recomputed on each call. With unknown-field hash 1,
        // order hash 2 and desc hash 3, the result is (1*37+2)*37+3 = 1446.
        int result = this.hashCode;
        if (result == 0) {
            int hash = unknownFields().hashCode() * 37;
            int fieldHash = this.order == null ? 0 : this.order.hashCode();
            hash = (hash + fieldHash) * 37;
            fieldHash = this.desc == null ? 0 : this.desc.hashCode();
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
        if (this.desc != null) {
            builder.append(", desc=").append(this.desc);
        }
        // Each present field adds a leading ", ", and replacing the first two characters turns
        // that into the opening text. With only desc set to x, ", desc=x" becomes
        // "FollowOrderFeed{desc=x}". With nothing set, the clamped replace gives
        // "FollowOrderFeed{}". Unknown fields are never shown.
        return builder.replace(0, 2, "FollowOrderFeed{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowOrderFeed, Builder> {
        public Order order;
        public String desc;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }


        @Override
        public FollowOrderFeed build() {
            // No defaults are filled in, so a field that was never set stays null and is left out
            // when encoded.
            return new FollowOrderFeed(this.order, this.desc, buildUnknownFields());
        }
    }
}
