/*
 * Defines a response message with two repeated lists of Order (fields 1 and 3) and an optional
 * 32-bit theend (field 2), plus the Wire ProtoAdapter that encodes and decodes it. Decoding starts
 * from a Builder whose lists are empty and mutable, appends one Order for each tag-1 or tag-3
 * record, and then calls build(). newBuilder reverses this so a message can be edited. Unknown
 * tags are kept as raw bytes, written back after the known fields, and counted in equals and
 * hashCode.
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

public final class QueryNearbyOrderRsp extends Message {
    public static final ProtoAdapter<QueryNearbyOrderRsp> ADAPTER = new ProtoAdapter(FieldEncoding.LENGTH_DELIMITED, QueryNearbyOrderRsp.class) {
        public int encodedSize(QueryNearbyOrderRsp rsp) {
            // Each Order in the list adds its own key, length prefix and body, so the size grows
            // with the element count; an empty list adds 0.
            int ordersSize = Order.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.orders);
            int theendSize;
            if(rsp.theend != null) {
                theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
            } else {
                theendSize = 0;
            }

            int allordersSize = Order.ADAPTER.asRepeated().encodedSizeWithTag(3, rsp.allorders);
            return ordersSize + theendSize + allordersSize + rsp.unknownFields().size();
        }

        public void encode(ProtoWriter writer, QueryNearbyOrderRsp rsp) throws IOException {
            if(rsp.orders != null) {
                Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.orders);
            }

            if(rsp.theend != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
            }

            if(rsp.allorders != null) {
                Order.ADAPTER.asRepeated().encodeWithTag(writer, 3, rsp.allorders);
            }

            writer.writeBytes(rsp.unknownFields());
        }

        public QueryNearbyOrderRsp decode(ProtoReader reader) throws IOException {
            QueryNearbyOrderRsp.Builder builder = new QueryNearbyOrderRsp.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                case 1:
                    // Each tag-1 record appends one Order, so the list keeps wire order; records
                    // for orders and allorders may interleave on the wire but land in separate
                    // lists.
                    builder.orders.add(Order.ADAPTER.decode(reader));
                    break;
                case 2:
                    // A repeated tag 2 overwrites the earlier theend.
                    builder.theend(ProtoAdapter.INT32.decode(reader));
                    break;
                case 3:
                    builder.allorders.add(Order.ADAPTER.decode(reader));
                    break;
                default:
                    // Unrecognised tags are stored raw under their tag and encoding so that encode
                    // can write them back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public QueryNearbyOrderRsp redact(QueryNearbyOrderRsp rsp) {
            QueryNearbyOrderRsp.Builder builder = rsp.newBuilder();
            // Redacts every Order in both lists and drops unknown fields; theend is kept.
            redactElements(builder.orders, Order.ADAPTER);
            redactElements(builder.allorders, Order.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        public int encodedSize(Object value) {
            return this.encodedSize((QueryNearbyOrderRsp)value);
        }

        public void encode(ProtoWriter writer, Object value) throws IOException {
            this.encode(writer, (QueryNearbyOrderRsp)value);
        }

        public Object redact(Object value) {
            return this.redact((QueryNearbyOrderRsp)value);
        }
    };
    private static final long serialVersionUID = 0L;
    /**
     * decode leaves theend null when tag 2 is absent; the code here never fills in this value.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List<Order> allorders;
    public final List<Order> orders;
    public final Integer theend;

    public QueryNearbyOrderRsp(List<Order> orders, Integer theend, List<Order> allorders) {
        this(orders, theend, allorders, ByteString.EMPTY);
    }

    public QueryNearbyOrderRsp(List<Order> orders, Integer theend, List<Order> allorders, ByteString unknownFields) {
        super(unknownFields);
        this.orders = immutableCopyOf("orders", orders);
        this.theend = theend;
        this.allorders = immutableCopyOf("allorders", allorders);
    }

    /**
     * Carries all three fields and the unknown-field bytes into a fresh Builder, so changing one
     * field and calling build() keeps the others.
     */
    public QueryNearbyOrderRsp.Builder newBuilder() {
        QueryNearbyOrderRsp.Builder builder = new QueryNearbyOrderRsp.Builder();
        builder.orders = copyOf("orders", this.orders);
        builder.theend = this.theend;
        builder.allorders = copyOf("allorders", this.allorders);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        label38: {
            if(other != this) {
                if(other instanceof QueryNearbyOrderRsp) {
                    QueryNearbyOrderRsp rsp = (QueryNearbyOrderRsp)other;
                    // Equal only when the unknown bytes, both lists and theend all match.
                    if(this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.orders, rsp.orders) && this.equals(this.theend, rsp.theend) && this.equals(this.allorders, rsp.allorders)) {
                        break label38;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        // Cached like the other messages, with 0 meaning not yet computed. Null lists hash as 1
        // and a null theend as 0. With unknown hash u, list hashes a and b and theend 7, the value
        // is ((37*u + a)*37 + 7)*37 + b in wrapping int arithmetic.
        if(result == 0) {
            int base = 37 * this.unknownFields().hashCode();
            int ordersHash;
            if(this.orders != null) {
                ordersHash = this.orders.hashCode();
            } else {
                ordersHash = 1;
            }

            result = base + ordersHash;
            int scaled = result * 37;
            int theendHash;
            if(this.theend != null) {
                theendHash = this.theend.hashCode();
            } else {
                theendHash = 0;
            }

            base = theendHash + scaled;
            int scaledAgain = base * 37;
            int allordersHash;
            if(this.allorders != null) {
                allordersHash = this.allorders.hashCode();
            } else {
                allordersHash = 1;
            }

            result = scaledAgain + allordersHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.orders != null) {
            builder.append(", orders=").append(this.orders);
        }

        if(this.theend != null) {
            builder.append(", theend=").append(this.theend);
        }

        if(this.allorders != null) {
            builder.append(", allorders=").append(this.allorders);
        }

        // The leading ", " of the first part is replaced by the class name; with nothing appended
        // the result is QueryNearbyOrderRsp{}.
        return builder.replace(0, 2, "QueryNearbyOrderRsp{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public List<Order> allorders;
        public List<Order> orders;
        public Integer theend;

        /**
         * Both lists start empty and mutable so that decode can append to them directly.
         */
        public Builder() {
            this.orders = QueryNearbyOrderRsp.newMutableList();
            this.allorders = QueryNearbyOrderRsp.newMutableList();
        }

        /**
         * checkElementsNotNull runs on the list first. The builder then holds the caller's list
         * object itself, so changes made to it before build() are seen by build().
         */
        public QueryNearbyOrderRsp.Builder orders(List<Order> orders) {
            checkElementsNotNull(orders);
            this.orders = orders;
            return this;
        }

        public QueryNearbyOrderRsp.Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        public QueryNearbyOrderRsp.Builder allorders(List<Order> allorders) {
            checkElementsNotNull(allorders);
            this.allorders = allorders;
            return this;
        }

        /**
         * Hands both lists, theend and the collected unknown fields to the four-argument
         * constructor.
         */
        public QueryNearbyOrderRsp build() {
            return new QueryNearbyOrderRsp(this.orders, this.theend, this.allorders, this.buildUnknownFields());
        }
    }
}
