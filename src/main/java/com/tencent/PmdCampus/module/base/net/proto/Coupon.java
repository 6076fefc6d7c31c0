/*
 * Represents a coupon as an immutable Wire protobuf message and converts it to and from the
 * protobuf wire format. The Builder collects field values, and build() hands them to the full
 * constructor, which freezes the info list; newBuilder() goes the other way so a copy can be
 * edited. CouponAdapter writes each non-null field under its protobuf tag. It reads tags back into
 * a Builder until the message ends, and it keeps any tag it does not know as raw unknown fields so
 * that re-encoding preserves them. A new field has to be added to the constructors, the builder,
 * equals, hashCode, toString and all three adapter methods.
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

/**
 * Instances cannot change once built: every field is final, and info holds a read-only copy made
 * in the constructor. A null field means the value was not set, and the adapter then leaves it
 * out.
 */
public final class Coupon extends Message<Coupon, Coupon.Builder> {
   /**
    * Shared adapter used to read and write a Coupon, including when another message nests one
    * under a tag with length-delimited encoding.
    */
   public static final ProtoAdapter<Coupon> ADAPTER = new CouponAdapter(FieldEncoding.LENGTH_DELIMITED, Coupon.class);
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
   /**
    * Repeated field under tag 10; decoding adds one element for each occurrence of the tag.
    */
   public final List<Content> info;
   public final Integer amount;
   public final String extra;
   public final Integer ctid;
   public final Order order;
   public final Integer expire;

   /**
    * Convenience constructor for a message with no unknown fields. The parameter order (act before
    * name, order before ctid) differs from the field declaration order, so positional arguments
    * must follow this signature, not the field list.
    */
   public Coupon(String cid, Act act, String name, Long gettime, Long starttime, Long endtime, Integer type, Integer status, List<Content> info, Integer amount, com.tencent.PmdCampus.module.base.net.proto.Order order, Integer ctid, String extra, Integer expire) {
      this(cid, act, name, gettime, starttime, endtime, type, status, info, amount, order, ctid, extra, expire, ByteString.EMPTY);
   }

   /**
    * Full constructor used by Builder.build(). unknownFields carries the bytes of tags this class
    * does not model, so a decoded message re-encodes them unchanged.
    */
   public Coupon(String cid, Act act, String name, Long gettime, Long starttime, Long endtime, Integer type, Integer status, List<Content> info, Integer amount, com.tencent.PmdCampus.module.base.net.proto.Order order, Integer ctid, String extra, Integer expire, ByteString unknownFields) {
      super(unknownFields);
      this.cid = cid;
      this.act = act;
      this.name = name;
      this.gettime = gettime;
      this.starttime = starttime;
      this.endtime = endtime;
      this.type = type;
      this.status = status;
      // Keeps an immutable copy, so later changes to the caller's or the builder's list cannot
      // alter this message.
      this.info = immutableCopyOf("info", info);
      this.amount = amount;
      this.order = order;
      this.ctid = ctid;
      this.extra = extra;
      this.expire = expire;
   }

   /**
    * Returns an editable Builder that holds this message's values; the message itself stays
    * unchanged.
    */
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.cid = this.cid;
      builder.act = this.act;
      builder.name = this.name;
      builder.gettime = this.gettime;
      builder.starttime = this.starttime;
      builder.endtime = this.endtime;
      builder.type = this.type;
      builder.status = this.status;
      // A mutable copy is needed because the stored list is read-only, and the builder (and
      // redact) may add to it or change it.
      builder.info = copyOf("info", this.info);
      builder.amount = this.amount;
      builder.order = this.order;
      builder.ctid = this.ctid;
      builder.extra = this.extra;
      builder.expire = this.expire;
      // Carries the unknown fields across, so a message rebuilt from this builder still re-encodes
      // them.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Two coupons are equal only if the unknown-field bytes and all fourteen fields match. The test
    * is split across two conditions but covers every field.
    */
   public boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(other instanceof Coupon) {
            Coupon o = (Coupon)other;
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

   /**
    * Computes the hash once and caches it in the inherited hashCode field; this works because
    * every field is final.
    */
   public int hashCode() {
      int result = this.hashCode;
      // Zero marks "not yet computed", so a message whose hash really comes out as 0 is recomputed
      // on each call, with the same result.
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Folds in the fields one after another with multiplier 37, and each null field
         // contributes 0. The folding order fixes the hash value, so reordering these terms
         // changes hashes without affecting equals().
         result = ((result * 37 + (this.cid != null?this.cid.hashCode():0)) * 37 + (this.act != null?this.act.hashCode():0)) * 37 + (this.name != null?this.name.hashCode():0);
         result = ((result * 37 + (this.gettime != null?this.gettime.hashCode():0)) * 37 + (this.starttime != null?this.starttime.hashCode():0)) * 37 + (this.endtime != null?this.endtime.hashCode():0);
         // A null info list contributes 1 rather than 0, the only exception to the
         // null-contributes-0 rule here.
         result = ((result * 37 + (this.type != null?this.type.hashCode():0)) * 37 + (this.status != null?this.status.hashCode():0)) * 37 + (this.info != null?this.info.hashCode():1);
         result = ((result * 37 + (this.amount != null?this.amount.hashCode():0)) * 37 + (this.order != null?this.order.hashCode():0)) * 37 + (this.ctid != null?this.ctid.hashCode():0);
         result = (result * 37 + (this.extra != null?this.extra.hashCode():0)) * 37 + (this.expire != null?this.expire.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Appends only non-null fields, each with a ", " prefix. For cid="a" and amount=3 the buffer
    * holds ", cid=a, amount=3", and the final replace turns it into "Coupon{cid=a, amount=3}".
    */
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

      // Replacing the first two characters drops the leading ", " and adds the header. With no
      // field set the buffer is empty, the end index is clamped to 0, and the result is
      // "Coupon{}".
      return builder.replace(0, 2, "Coupon{").append('}').toString();
   }

    /**
     * Mutable holder for a Coupon's fields. Each setter returns the builder so calls can be
     * chained, and info() is the only setter that checks its argument.
     */
    public static final class Builder extends Message.Builder<Coupon, Builder> {
        public String cid;
        public Act act;
        public String name;
        public Long gettime;
        public Long starttime;
        public Long endtime;
        public Integer type;
        public Integer status;
        public List<Content> info;
        public Integer amount;
        public String extra;
        public Order order;
        public Integer ctid;
        public Integer expire;

        /**
         * Starts info as an empty mutable list so decode can append elements directly without
         * calling info().
         */
        public Builder() {
            this.info = Coupon.newMutableList();
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder act(Act act) {
            this.act = act;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder gettime(Long gettime) {
            this.gettime = gettime;
            return this;
        }

        public Builder starttime(Long starttime) {
            this.starttime = starttime;
            return this;
        }

        public Builder endtime(Long endtime) {
            this.endtime = endtime;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder info(List<Content> info) {
            // Wire's check throws if the list or any of its elements is null, before anything is
            // stored.
            Coupon.checkElementsNotNull(info);
            // The list is stored as given, not copied, so changes the caller makes before build()
            // still appear in the built message.
            this.info = info;
            return this;
        }

        public Builder amount(Integer amount) {
            this.amount = amount;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder ctid(Integer ctid) {
            this.ctid = ctid;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder expire(Integer expire) {
            this.expire = expire;
            return this;
        }

        /**
         * Passes the values in the constructor's parameter order, together with unknown fields
         * collected through addUnknownField or addUnknownFields.
         */
        public Coupon build() {
            return new Coupon(this.cid, this.act, this.name, this.gettime, this.starttime, this.endtime, this.type, this.status, this.info, this.amount, this.order, this.ctid, this.extra, this.expire, this.buildUnknownFields());
        }
    }

    /**
     * Extends the raw ProtoAdapter type, so the three Object overloads below cast and forward to
     * the Coupon-typed methods; a value of any other type fails with ClassCastException.
     */
    static final class CouponAdapter extends ProtoAdapter {
        CouponAdapter(FieldEncoding fieldEncoding, Class type) {
            super(fieldEncoding, type);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encode(writer, (Coupon) value);
        }

        @Override
        public int encodedSize(Object value) {
            return encodedSize((Coupon) value);
        }

        @Override
        public Object redact(Object value) {
            return redact((Coupon) value);
        }

        /**
         * Must give exactly the byte count that encode() writes. Each non-null field costs its
         * tag, length and payload; the info list sums its elements; and unknown-field bytes are
         * added as they stand. For cid="ab" alone this is 1 tag byte + 1 length byte + 2 bytes =
         * 4. Tag 5 is absent here, matching encode and decode.
         */
        public int encodedSize(Coupon value) {
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + (value.act != null ? Act.ADAPTER.encodedSizeWithTag(2, value.act) : 0) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0) + (value.gettime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.gettime) : 0) + (value.starttime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.starttime) : 0) + (value.endtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.endtime) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.type) : 0) + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.status) : 0) + Content.ADAPTER.asRepeated().encodedSizeWithTag(10, value.info) + (value.amount != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.amount) : 0) + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(12, value.order) : 0) + (value.ctid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.ctid) : 0) + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.extra) : 0) + (value.expire != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.expire) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips nulls, then appends the unknown fields as
         * raw bytes so they survive a decode and re-encode round trip.
         */
        public void encode(ProtoWriter writer, Coupon value) throws IOException {
            if(value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            }

            if(value.act != null) {
                Act.ADAPTER.encodeWithTag(writer, 2, value.act);
            }

            if(value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
            }

            if(value.gettime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.gettime);
            }

            if(value.starttime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.starttime);
            }

            if(value.endtime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.endtime);
            }

            if(value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.type);
            }

            if(value.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.status);
            }

            // Each element is written as its own tag-10 entry, so an empty list writes nothing.
            if(value.info != null) {
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.info);
            }

            if(value.amount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.amount);
            }

            if(value.order != null) {
                Order.ADAPTER.encodeWithTag(writer, 12, value.order);
            }

            if(value.ctid != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.ctid);
            }

            if(value.extra != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.extra);
            }

            if(value.expire != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.expire);
            }

            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields into a fresh Builder, and the fields may arrive in any order. A repeated
         * scalar tag overwrites the earlier value, while tag 10 appends.
         */
        public Coupon decode(ProtoReader reader) throws IOException {
            Coupon.Builder builder = new Coupon.Builder();
            // The token from beginMessage must be passed back to endMessage so the reader knows
            // where this message stops.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 means the current message has no more fields; only then is the builder turned
                // into a Coupon.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.cid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.act(Act.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.gettime(ProtoAdapter.INT64.decode(reader));
                        break;
                    // Tag 5 has no field in this class, so it is handled like any unrecognised
                    // tag.
                    case 5:
                    default:
                        // Peeks at the wire type so the raw value can be read and stored unchanged
                        // under its original tag for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    case 6:
                        builder.starttime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.endtime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 8:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        builder.status(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 10:
                        // Adds to the list created in the Builder constructor instead of replacing
                        // it, so repeated tag-10 entries accumulate.
                        builder.info.add(Content.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.amount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.order(Order.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.ctid(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 14:
                        builder.extra(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        // No break is needed in the last case: control leaves the switch, and the
                        // loop reads the next tag.
                        builder.expire(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        /**
         * Returns a copy in which nested messages are redacted by their own adapters and unknown
         * fields are removed; string and numeric fields are copied unchanged.
         */
        public Coupon redact(Coupon value) {
            Coupon.Builder builder = value.newBuilder();
            if(builder.act != null) {
                builder.act = Act.ADAPTER.redact(builder.act);
            }

            // Redacts each info element in the builder's own copy from newBuilder, so the original
            // message's list is not touched.
            Coupon.redactElements(builder.info, Content.ADAPTER);

            if(builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }

            // Dropping the unknown fields means a redacted copy never re-encodes tags this class
            // does not model.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
