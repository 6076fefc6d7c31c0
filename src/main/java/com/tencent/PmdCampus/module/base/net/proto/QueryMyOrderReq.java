/*
 * Immutable Wire protobuf request holding an optional nested Order, an optional int32 type and an
 * optional nested UserInfo, plus unrecognised fields kept as raw bytes. Instances come from the
 * Builder or from QueryMyOrderReqAdapter, which ADAPTER exposes, and newBuilder hands all four
 * pieces of state back to a Builder for changes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class QueryMyOrderReq extends Message<QueryMyOrderReq, QueryMyOrderReq.Builder> {
   private static final long serialVersionUID = 0L;
   public static final ProtoAdapter<QueryMyOrderReq> ADAPTER = new QueryMyOrderReqAdapter(FieldEncoding.LENGTH_DELIMITED, QueryMyOrderReq.class);
   /**
    * Boxed 0 for type; the constructors store type as given, so a request without a type keeps
    * null.
    */
   public static final Integer DEFAULT_TYPE = 0;
   public final Order order;
   public final Integer type;
   public final UserInfo user;

   public QueryMyOrderReq(Order order, Integer type, UserInfo user) {
      this(order, type, user, ByteString.EMPTY);
   }

   public QueryMyOrderReq(Order order, Integer type, UserInfo user, ByteString unknownFields) {
      super(unknownFields);
      this.order = order;
      this.type = type;
      this.user = user;
   }

   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.order = this.order;
      builder.type = this.type;
      builder.user = this.user;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else if(!(other instanceof QueryMyOrderReq)) {
         result = false;
      } else {
         QueryMyOrderReq req = (QueryMyOrderReq)other;
         // Unknown fields take part in equality, as they do in hashCode.
         result = this.equals(this.unknownFields(), req.unknownFields()) && this.equals(this.order, req.order) && this.equals(this.type, req.type) && this.equals(this.user, req.user);
      }

      return result;
   }

   public int hashCode() {
      // Reuses the hash cached in Message's hashCode field, where 0 means not yet computed.
      int cached = this.hashCode;
      if(cached != 0) {
         return cached;
      } else {
         // Computes ((u*37+o)*37+t)*37+s, where any null field counts 0; e.g. u=1, order hash 2,
         // type 3 and user null give 39, 1443, 1446, then 53502.
         int result = this.unknownFields().hashCode();
         int fieldHash;
         if(this.order != null) {
            fieldHash = this.order.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result * 37 + fieldHash) * 37;
         if(this.type != null) {
            fieldHash = this.type.hashCode();
         } else {
            fieldHash = 0;
         }

         int userHash;
         if(this.user != null) {
            userHash = this.user.hashCode();
         } else {
            userHash = 0;
         }

         result = result + fieldHash;
         fieldHash = result * 37 + userHash;
         this.hashCode = fieldHash;
         return fieldHash;
      }
   }

   public String toString() {
      // Present fields get a leading ", " that replace swaps for the class prefix; with every
      // field null the result is "QueryMyOrderReq{}".
      StringBuilder builder = new StringBuilder();
      if(this.order != null) {
         builder.append(", order=");
         builder.append(this.order);
      }

      if(this.type != null) {
         builder.append(", type=");
         builder.append(this.type);
      }

      if(this.user != null) {
         builder.append(", user=");
         builder.append(this.user);
      }

      builder.replace(0, 2, "QueryMyOrderReq{");
      builder.append('}');
      return builder.toString();
   }

    /**
     * Plain holder with no validation or defaults; build passes its fields in constructor order
     * along with the unknown fields it has gathered.
     */
    public static final class Builder extends Message.Builder<QueryMyOrderReq, Builder> {
       public Order order;
       public Integer type;
       public UserInfo user;

       public Builder() {
       }

       public QueryMyOrderReq build() {
          return new QueryMyOrderReq(this.order, this.type, this.user, this.buildUnknownFields());
       }

       public Builder order(Order order) {
          this.order = order;
          return this;
       }

       public Builder type(Integer type) {
          this.type = type;
          return this;
       }

       public Builder user(UserInfo user) {
          this.user = user;
          return this;
       }
    }
}
