/*
 * Immutable Wire protobuf response holding a repeated list of Order messages (tag 1) and an
 * optional int32 theend (tag 2), plus unrecognised fields kept as raw bytes. The nested adapter
 * decodes into a Builder, appending each order as it arrives, then builds; encode writes tag 1,
 * tag 2 and then the unknown bytes, matching encodedSize. newBuilder hands the state back to a
 * mutable Builder, which redact uses to redact each order and drop unknown fields.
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

public final class QueryMyOrderRsp extends Message<QueryMyOrderRsp, QueryMyOrderRsp.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<QueryMyOrderRsp> ADAPTER = new ProtoAdapter_QueryMyOrderRsp(FieldEncoding.LENGTH_DELIMITED, QueryMyOrderRsp.class);
    /**
     * Boxed 0 for theend; the constructors store theend as given, so a message decoded without tag
     * 2 keeps null.
     */
    public static final Integer DEFAULT_THEEND = Integer.valueOf(0);
    public final List<Order> orders;
    public final Integer theend;

    public QueryMyOrderRsp(List<Order> orders, Integer theend) {
        this(orders, theend, ByteString.EMPTY);
    }

    public QueryMyOrderRsp(List<Order> orders, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        this.orders = immutableCopyOf("orders", orders);
        this.theend = theend;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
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
            // Unknown fields take part in equality, so differing unrecognised bytes make two
            // responses unequal.
            result = this.equals(this.unknownFields(), rsp.unknownFields()) && this.equals(this.orders, rsp.orders) && this.equals(this.theend, rsp.theend);
        }

        return result;
    }

    public int hashCode() {
        // 0 in the inherited cache means not yet computed, so a hash that really is 0 is
        // recomputed on each call.
        int result = this.hashCode;
        if(result != 0) {
            return result;
        } else {
            // Computes (u*37+ordersHash)*37+theendHash, with a null list counting 1 and a null
            // theend 0; e.g. u=2, an empty list (List hash 1) and theend 4 give 74, 75, 2775, then
            // 2779.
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
        // A present field adds a leading ", " that replace swaps for the class prefix, e.g. ",
        // theend=1" becomes "QueryMyOrderRsp{theend=1}".
        StringBuilder builder = new StringBuilder();
        if(this.orders != null) {
            builder.append(", orders=");
            builder.append(this.orders);
        }

        if(this.theend != null) {
            builder.append(", theend=");
            builder.append(this.theend);
        }

        builder.replace(0, 2, "QueryMyOrderRsp{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * orders starts as a mutable list because decode adds elements to it directly rather than
     * through the setter.
     */
    public static final class Builder extends Message.Builder<QueryMyOrderRsp, Builder> {
       public List<Order> orders;
       public Integer theend;

       public Builder() {
          this.orders = QueryMyOrderRsp.newMutableList();
       }

       public QueryMyOrderRsp build() {
          return new QueryMyOrderRsp(this.orders, this.theend, this.buildUnknownFields());
       }

       public Builder orders(List<Order> orders) {
          // Checks the elements, then keeps the caller's list object itself until build.
          QueryMyOrderRsp.checkElementsNotNull(orders);
          this.orders = orders;
          return this;
       }

       public Builder theend(Integer theend) {
          this.theend = theend;
          return this;
       }
    }

    static final class ProtoAdapter_QueryMyOrderRsp extends ProtoAdapter {
       ProtoAdapter_QueryMyOrderRsp(FieldEncoding encoding, Class type) {
          super(encoding, type);
       }

       public void encode(ProtoWriter writer, Object value) throws IOException {
          encode(writer, (QueryMyOrderRsp) value);
       }

       public int encodedSize(Object value) {
          return encodedSize((QueryMyOrderRsp) value);
       }

       public Object redact(Object value) {
          return redact((QueryMyOrderRsp) value);
       }

       public int encodedSize(QueryMyOrderRsp rsp) {
          // The repeated adapter sizes each order with its own tag and length prefix, so an empty
          // list adds nothing.
          int ordersSize = Order.ADAPTER.asRepeated().encodedSizeWithTag(1, rsp.orders);
          int theendSize;
          if(rsp.theend != null) {
             theendSize = ProtoAdapter.INT32.encodedSizeWithTag(2, rsp.theend);
          } else {
             theendSize = 0;
          }

          return theendSize + ordersSize + rsp.unknownFields().size();
       }

       public void encode(ProtoWriter writer, QueryMyOrderRsp rsp) throws IOException {
          if(rsp.orders != null) {
             Order.ADAPTER.asRepeated().encodeWithTag(writer, 1, rsp.orders);
          }

          if(rsp.theend != null) {
             ProtoAdapter.INT32.encodeWithTag(writer, 2, rsp.theend);
          }

          writer.writeBytes(rsp.unknownFields());
       }

       public QueryMyOrderRsp decode(ProtoReader reader) throws IOException {
          QueryMyOrderRsp.Builder builder = new QueryMyOrderRsp.Builder();
          long token = reader.beginMessage();

          while(true) {
             while(true) {
                // Both loops exit only when nextTag returns -1; endMessage then closes the scope
                // opened by beginMessage.
                int tag = reader.nextTag();
                if(tag == -1) {
                   reader.endMessage(token);
                   return builder.build();
                }

                FieldEncoding encoding;
                switch(tag) {
                case 1:
                   // Each tag-1 occurrence appends one order, so the list keeps arrival order.
                   builder.orders.add(Order.ADAPTER.decode(reader));
                   break;
                case 2:
                   // theend is overwritten on each occurrence, so the last one read wins.
                   builder.theend(ProtoAdapter.INT32.decode(reader));
                   break;
                default:
                   // Unknown tags are read with the raw adapter for their wire encoding and kept
                   // for re-encoding.
                   encoding = reader.peekFieldEncoding();
                   builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
             }
          }
       }

       public QueryMyOrderRsp redact(QueryMyOrderRsp rsp) {
          QueryMyOrderRsp.Builder builder = rsp.newBuilder();
          // Only the orders are redacted, one by one through Order's adapter; theend passes
          // through unchanged.
          QueryMyOrderRsp.redactElements(builder.orders, Order.ADAPTER);
          builder.clearUnknownFields();
          return builder.build();
       }
    }
}
