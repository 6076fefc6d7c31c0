/*
 * Immutable Wire protobuf message that holds an optional order (field 1) and an optional balance
 * (field 2), and keeps any unrecognized wire bytes as unknown fields. Instances come from the
 * constructors or from the nested Builder. newBuilder copies every field back into a Builder so
 * that an edited copy can be built. Bytes are read and written through the static ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AddOrderRsp extends Message<AddOrderRsp, AddOrderRsp.Builder> {

    /**
     * One shared codec for the class; LENGTH_DELIMITED means the message is written with a length
     * prefix when it is nested inside another message.
     */
    public static final ProtoAdapter<AddOrderRsp> ADAPTER = new AddOrderRspAdapter(FieldEncoding.LENGTH_DELIMITED, AddOrderRsp.class);
    private static final long serialVersionUID = 0L;
    public final Order order;
    public final Balance balance;

    public AddOrderRsp(Order order, Balance balance) {
        this(order, balance, ByteString.EMPTY);
    }

    public AddOrderRsp(Order order, Balance balance, ByteString unknownFields) {
        super(unknownFields);
        this.order = order;
        this.balance = balance;
    }

    public Builder newBuilder() {
        Builder addOrderRspBuilder = new Builder();
        addOrderRspBuilder.order = this.order;
        addOrderRspBuilder.balance = this.balance;
        addOrderRspBuilder.addUnknownFields(unknownFields());
        return addOrderRspBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof AddOrderRsp)) {
            AddOrderRsp addOrderRsp = (AddOrderRsp) obj;
            // Unknown fields count toward equality, so two responses with the same order and
            // balance but different unrecognized bytes are not equal.
            if (equals(unknownFields(), addOrderRsp.unknownFields()) && equals(this.order, addOrderRsp.order) &&
                equals(this.balance, addOrderRsp.balance)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int defaultHash = 0;
        // The inherited hashCode field caches the result, and zero means not yet computed, so a
        // hash that works out to exactly zero is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Computes (unknown*37 + order)*37 + balance, where a null field counts as 0; for example,
        // hashes 1, 2 and 3 give (37+2)*37+3 = 1446.
        int hashCode2 = unknownFields().hashCode() * 37;
        if (this.order != null) {
            hashCode = this.order.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode2 + hashCode) * 37;
        if (this.balance != null) {
            defaultHash = this.balance.hashCode();
        }
        hashCode += defaultHash;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.order != null) {
            sb.append(", order=").append(this.order);
        }
        if (this.balance != null) {
            sb.append(", balance=").append(this.balance);
        }
        // Every present field starts with ", ", so replacing the first two characters turns that
        // separator into the header; when both fields are null the buffer is empty and the result
        // is "AddOrderRsp{}".
        return sb.replace(0, 2, "AddOrderRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AddOrderRsp, Builder> {
        public Balance balance;
        public Order order;

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder balance(Balance balance) {
            this.balance = balance;
            return this;
        }

        public AddOrderRsp build() {
            // Unknown fields added to the builder carry over into the built message.
            return new AddOrderRsp(this.order, this.balance, super.buildUnknownFields());
        }
    }
}
