package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Response with a repeated list of orders and an int theend. The list is stored immutably and
 * theend may be null.
 */
public final class QueryMyOrderRsp extends Message {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter ADAPTER = new QueryMyOrderRsp$1(FieldEncoding.LENGTH_DELIMITED, QueryMyOrderRsp.class);
    /**
     * Neither the constructors nor the builder apply this default. A null theend is left off the
     * wire.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List orders;
    public final Integer theend;

    public QueryMyOrderRsp(List orders, Integer theend) {
        this(orders, theend, ByteString.EMPTY);
    }

    public QueryMyOrderRsp(List orders, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        this.orders = immutableCopyOf("orders", orders);
        this.theend = theend;
    }

    public QueryMyOrderRsp$Builder newBuilder() {
        QueryMyOrderRsp$Builder builder = new QueryMyOrderRsp$Builder();
        builder.orders = copyOf("orders", this.orders);
        builder.theend = this.theend;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if(other == this) {
            result = true;
        } else if(!(other instanceof QueryMyOrderRsp)) {
            result = false;
        } else {
            QueryMyOrderRsp rsp = (QueryMyOrderRsp)other;
            // Unknown fields are compared too, so unread tags alone can make two responses
            // unequal.
            result = this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.orders, rsp.orders) && this.equals(this.theend, rsp.theend);
        }

        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero means the hash has not been computed. A hash of exactly 0 is computed again on each
        // call.
        if(result != 0) {
            return result;
        } else {
            // The result is (u*37 + orders)*37 + theend, where u is the unknown-fields hash. A
            // null orders counts as 1 and a null theend as 0.
            result = this.unknownFields().hashCode() * 37;
            int ordersHash;
            if(this.orders != null) {
                ordersHash = this.orders.hashCode();
            } else {
                ordersHash = 1;
            }

            int theendHash;
            if(this.theend != null) {
                theendHash = this.theend.hashCode();
            } else {
                theendHash = 0;
            }

            result = result + ordersHash;
            ordersHash = result * 37 + theendHash;
            this.hashCode = ordersHash;
            return ordersHash;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.orders != null) {
            builder.append(", orders=");
            builder.append(this.orders);
        }

        if(this.theend != null) {
            builder.append(", theend=");
            builder.append(this.theend);
        }

        // Replaces the leading ", ". With both fields null the output is "QueryMyOrderRsp{}".
        builder.replace(0, 2, "QueryMyOrderRsp{");
        builder.append('}');
        return builder.toString();
    }
}
