/*
 * Defines a protobuf response carrying a repeated list of Coupon messages on tag 1 and an optional
 * int32 theend on tag 2, with its Wire adapter. Encoding writes the coupons, then theend when
 * present, then preserved unknown fields. Decoding appends each tag-1 element to the Builder's
 * list and keeps the last tag-2 value. redact passes every coupon through Coupon.ADAPTER and drops
 * unknown fields, while theend passes through unchanged.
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

public final class QueryCouponRsp extends Message {

    public static final ProtoAdapter<QueryCouponRsp> ADAPTER =
            new ProtoAdapter<QueryCouponRsp>(FieldEncoding.LENGTH_DELIMITED, QueryCouponRsp.class) {
            @Override
            public int encodedSize(QueryCouponRsp value) {
                // Worked size: two coupons of 10 bytes each cost 12 bytes apiece (key, one-byte
                // length, body), so 24. theend = 1 adds a key byte and a value byte, giving 26
                // plus any unknown fields.
                return (Coupon.ADAPTER.asRepeated().encodedSizeWithTag(1, value.coupons))
                    + (value.theend != null
                                    ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.theend)
                                    : 0)
                    + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, QueryCouponRsp value) throws IOException {
                if (value.coupons != null) {
                    Coupon.ADAPTER.asRepeated().encodeWithTag(
                            writer, 1,
                            value.coupons);
                }
                if (value.theend != null) {
                    ProtoAdapter.INT32.encodeWithTag(
                            writer, 2, value.theend);
                }
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public QueryCouponRsp decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1:
                            // The list can be appended to directly because the Builder constructor
                            // creates it.
                            builder.coupons.add(
                                    Coupon.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // Repeated tag-2 fields overwrite one another, so the last value read
                            // is kept.
                            builder.theend(
                                    ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag,
                                    fieldEncoding,
                                    fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public QueryCouponRsp redact(QueryCouponRsp value) {
                Builder builder = value.newBuilder();
                // Only the coupons have nested content to redact; theend is copied over by
                // newBuilder() unchanged.
                redactElements(builder.coupons,
                        Coupon.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
    };

    /**
     * Nothing in decode or build() substitutes this value, so a response without tag 2 has a null
     * theend.
     */
    public static final Integer DEFAULT_THEEND = 0;

    private static final long serialVersionUID = 0L;

    public final List<Coupon> coupons;

    public final Integer theend;

    public QueryCouponRsp(List<Coupon> coupons, Integer theend) {
        this(coupons, theend, ByteString.EMPTY);
    }

    public QueryCouponRsp(List<Coupon> coupons, Integer theend, ByteString unknownFields) {
        super(unknownFields);
        this.coupons = immutableCopyOf("coupons", coupons);
        this.theend = theend;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.coupons = copyOf("coupons", coupons);
        builder.theend = theend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryCouponRsp)) return false;
        QueryCouponRsp o = (QueryCouponRsp) other;
        // Unknown bytes, the coupon list and theend must all match for two responses to be equal.
        return equals(unknownFields(), o.unknownFields())
                && equals(coupons, o.coupons)
                && equals(theend, o.theend);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null coupon list contributes 1 and a null theend contributes 0 before each
            // multiply by 37.
            result = result * 37 + (coupons != null ? coupons.hashCode() : 1);
            result = result * 37 + (theend != null ? theend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (coupons != null) builder.append(", coupons=").append(coupons);
        if (theend != null) builder.append(", theend=").append(theend);
        // A response with coupons [c] and theend 1 prints as "QueryCouponRsp{coupons=[c],
        // theend=1}".
        return builder.replace(0, 2, "QueryCouponRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public List<Coupon> coupons;

        public Integer theend;

        /**
         * Only coupons gets a starting list. theend stays null until set, which encode treats as
         * absent.
         */
        public Builder() {
            coupons = newMutableList();
        }

        /**
         * The caller's list object is kept as the builder's list itself, so later changes to it
         * before build() are seen by build().
         */
        public Builder coupons(List<Coupon> coupons) {
            checkElementsNotNull(coupons);
            this.coupons = coupons;
            return this;
        }

        public Builder theend(Integer theend) {
            this.theend = theend;
            return this;
        }

        @Override
        public QueryCouponRsp build() {
            return new QueryCouponRsp(coupons,
                        theend, buildUnknownFields());
        }
    }
}
