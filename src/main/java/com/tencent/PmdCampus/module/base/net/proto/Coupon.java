package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable Wire message for a coupon. Any field may be null when the sender left it out. The
 * DEFAULT_ constants are never applied here, so callers see null rather than zero or "".
 */
public final class Coupon extends Message {
   public static final ProtoAdapter ADAPTER = new CouponAdapter(FieldEncoding.LENGTH_DELIMITED, Coupon.class);
   public static final String DEFAULT_CID = "";
   public static final Long DEFAULT_GETTIME = Long.valueOf(0L);
   public static final Long DEFAULT_STARTTIME = Long.valueOf(0L);
   public static final Long DEFAULT_ENDTIME = Long.valueOf(0L);
   public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
   public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
   public static final Integer DEFAULT_AMOUNT = Integer.valueOf(0);
   public static final String DEFAULT_NAME = "";
   public static final Integer DEFAULT_CTID = Integer.valueOf(0);
   public static final String DEFAULT_EXTRA = "";
   public static final Integer DEFAULT_EXPIRE = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   public final String cid;
   public final String name;
   public final Act act;
   public final Long endtime;
   public final Long starttime;
   public final Long gettime;
   public final Integer type;
   public final Integer status;
   public final List info;
   public final Integer amount;
   public final String extra;
   public final Integer ctid;
   public final Order order;
   public final Integer expire;

   /**
    * Parameters follow wire tag order (1 to 4, then 6 to 15), not the order the fields are
    * declared in. Many neighbouring parameters share a type, so a swapped argument still compiles.
    */
   public Coupon(String cid, Act act, String name, Long gettime, Long starttime, Long endtime, Integer type, Integer status, List info, Integer amount, com.tencent.PmdCampus.module.base.net.proto.Order order, Integer ctid, String extra, Integer expire) {
      this(cid, act, name, gettime, starttime, endtime, type, status, info, amount, order, ctid, extra, expire, ByteString.EMPTY);
   }

   public Coupon(String cid, Act act, String name, Long gettime, Long starttime, Long endtime, Integer type, Integer status, List info, Integer amount, com.tencent.PmdCampus.module.base.net.proto.Order order, Integer ctid, String extra, Integer expire, ByteString unknownFields) {
      super(unknownFields);
      this.cid = cid;
      this.act = act;
      this.name = name;
      this.gettime = gettime;
      this.starttime = starttime;
      this.endtime = endtime;
      this.type = type;
      this.status = status;
      // Stored as an unmodifiable copy, so later changes to the caller's or a builder's list do
      // not reach this message.
      this.info = immutableCopyOf("info", info);
      this.amount = amount;
      this.order = order;
      this.ctid = ctid;
      this.extra = extra;
      this.expire = expire;
   }

   public CouponBuilder newBuilder() {
      CouponBuilder builder = new CouponBuilder();
      builder.cid = this.cid;
      builder.act = this.act;
      builder.name = this.name;
      builder.gettime = this.gettime;
      builder.starttime = this.starttime;
      builder.endtime = this.endtime;
      builder.type = this.type;
      builder.status = this.status;
      // The builder gets its own mutable list, so edits there leave this instance unchanged.
      builder.info = copyOf("info", this.info);
      builder.amount = this.amount;
      builder.order = this.order;
      builder.ctid = this.ctid;
      builder.extra = this.extra;
      builder.expire = this.expire;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof Coupon) {
            Coupon o = (Coupon)other;
            // Unknown fields take part in equality. Two coupons with the same known fields but
            // different unrecognised bytes are unequal.
            if(this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.cid, o.cid) && this.equals(this.act, o.act) && this.equals(this.name, o.name) && this.equals(this.gettime, o.gettime) && this.equals(this.starttime, o.starttime) && this.equals(this.endtime, o.endtime) && this.equals(this.type, o.type) && this.equals(this.status, o.status) && this.equals(this.info, o.info) && this.equals(this.amount, o.amount) && this.equals(this.order, o.order)) {
               result = this.equals(this.ctid, o.ctid) && this.equals(this.extra, o.extra) && this.equals(this.expire, o.expire);
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   public int hashCode() {
      // The hash is cached in the inherited field, where 0 means not yet computed. A value whose
      // hash really is 0 is recomputed on every call. The cache cannot go stale because every
      // field is final.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = ((result * 37 + (this.cid != null?this.cid.hashCode():0)) * 37 + (this.act != null?this.act.hashCode():0)) * 37 + (this.name != null?this.name.hashCode():0);
         result = ((result * 37 + (this.gettime != null?this.gettime.hashCode():0)) * 37 + (this.starttime != null?this.starttime.hashCode():0)) * 37 + (this.endtime != null?this.endtime.hashCode():0);
         // A null info contributes 1 here, where every other null field contributes 0.
         result = ((result * 37 + (this.type != null?this.type.hashCode():0)) * 37 + (this.status != null?this.status.hashCode():0)) * 37 + (this.info != null?this.info.hashCode():1);
         result = ((result * 37 + (this.amount != null?this.amount.hashCode():0)) * 37 + (this.order != null?this.order.hashCode():0)) * 37 + (this.ctid != null?this.ctid.hashCode():0);
         result = (result * 37 + (this.extra != null?this.extra.hashCode():0)) * 37 + (this.expire != null?this.expire.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.cid != null) {
         builder.append(", cid=").append(this.cid);
      }

      if(this.act != null) {
         builder.append(", act=").append(this.act);
      }

      if(this.name != null) {
         builder.append(", name=").append(this.name);
      }

      if(this.gettime != null) {
         builder.append(", gettime=").append(this.gettime);
      }

      if(this.starttime != null) {
         builder.append(", starttime=").append(this.starttime);
      }

      if(this.endtime != null) {
         builder.append(", endtime=").append(this.endtime);
      }

      if(this.type != null) {
         builder.append(", type=").append(this.type);
      }

      if(this.status != null) {
         builder.append(", status=").append(this.status);
      }

      if(this.info != null) {
         builder.append(", info=").append(this.info);
      }

      if(this.amount != null) {
         builder.append(", amount=").append(this.amount);
      }

      if(this.order != null) {
         builder.append(", order=").append(this.order);
      }

      if(this.ctid != null) {
         builder.append(", ctid=").append(this.ctid);
      }

      if(this.extra != null) {
         builder.append(", extra=").append(this.extra);
      }

      if(this.expire != null) {
         builder.append(", expire=").append(this.expire);
      }

      // Each field is appended with a leading ", ". Replacing the first two characters turns ",
      // cid=a, name=b" into "Coupon{cid=a, name=b}". With every field null the builder is empty
      // and the result is "Coupon{}".
      return builder.replace(0, 2, "Coupon{").append('}').toString();
   }
}
