/*
 * Immutable protobuf message pairing a nullable hello string with a nullable embedded Order, plus
 * any unknown fields kept from decoding. Its Builder collects the two values for build(), and
 * newBuilder() copies them back for editing. FollowMsgAdapter, behind ADAPTER, handles the wire
 * format.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class FollowMsg extends Message<FollowMsg, FollowMsg.Builder> {
    public static final String DEFAULT_HELLO = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<FollowMsg> ADAPTER = new FollowMsgAdapter(FieldEncoding.LENGTH_DELIMITED, FollowMsg.class);

    public final String hello;

    public final Order order;

    public FollowMsg(String hello, Order order) {
        this(hello, order, ByteString.EMPTY);
    }

    public FollowMsg(String hello, Order order, ByteString byteString) {
        super(byteString);
        this.hello = hello;
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hello = this.hello;
        builder.order = this.order;
        // Carrying unknown fields into the builder keeps unrecognised tags when a message is
        // edited and rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FollowMsg)) {
            return false;
        }
        FollowMsg followMsg = (FollowMsg) obj;
        if (unknownFields().equals(followMsg.unknownFields()) && equals(this.hello, followMsg.hello) && equals(this.order, followMsg.order)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Cached in the inherited field; a value of 0 means not computed yet, so a real hash of 0
        // is recomputed each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int orderHash;
        // The hash is (u*37 + hello)*37 + order, with null fields adding 0; for example, with both
        // fields null and unknown-fields hash u, the result is u*1369.
        hashCode = ((this.hello != null ? this.hello.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37;
        if (this.order != null) {
            orderHash = this.order.hashCode();
        } else {
            orderHash = 0;
        }
        hashCode = orderHash + hashCode;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.hello != null) {
            stringBuilder.append(", hello=").append(this.hello);
        }
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        // Dropping the leading ", " gives FollowMsg{hello=hi} when only hello is set to "hi", and
        // FollowMsg{} when neither field is set.
        return stringBuilder.replace(0, 2, "FollowMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowMsg, Builder> {
        public String hello;
        public Order order;

        public Builder hello(String hello) {
            this.hello = hello;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public FollowMsg build() {
            return new FollowMsg(this.hello, this.order, buildUnknownFields());
        }
    }
}
