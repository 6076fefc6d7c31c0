/*
 * Immutable Wire protobuf request carrying a Coupon, the strings qq and skey, and the Integer
 * fields platform, area and partition, with a nested Builder to assemble it. Encoding, decoding
 * and redaction are done by the separate GetCouponReqAdapter, exposed as ADAPTER, whose decode
 * fills a Builder and calls build. Any field may be null, which means absent: the adapter skips
 * null fields when writing and sets only the fields it reads. Unknown-field bytes passed to the
 * constructor are kept and count toward equality and hashing.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetCouponReq extends Message<GetCouponReq, GetCouponReq.Builder> {
    public static final ProtoAdapter<GetCouponReq> ADAPTER = new GetCouponReqAdapter(FieldEncoding.LENGTH_DELIMITED, GetCouponReq.class);
    public static final Integer DEFAULT_AREA = Integer.valueOf(0);
    public static final Integer DEFAULT_PARTITION = Integer.valueOf(0);
    public static final Integer DEFAULT_PLATFORM = Integer.valueOf(0);
    public static final String DEFAULT_QQ = "";
    public static final String DEFAULT_SKEY = "";
    private static final long serialVersionUID = 0;
    public final Integer area;
    public final Coupon coupon;
    public final Integer partition;
    public final Integer platform;
    public final String qq;
    public final String skey;

    /**
     * Convenience constructor for a message with no retained unknown fields.
     */
    public GetCouponReq(Coupon coupon, String qq, String skey, Integer platform, Integer area, Integer partition) {
        this(coupon, qq, skey, platform, area, partition, ByteString.EMPTY);
    }

    /**
     * Fields are assigned as given, with no copying or null checks; a null field is treated as
     * absent by the adapter.
     */
    public GetCouponReq(Coupon coupon, String qq, String skey, Integer platform, Integer area, Integer partition, ByteString byteString) {
        super(byteString);
        this.coupon = coupon;
        this.qq = qq;
        this.skey = skey;
        this.platform = platform;
        this.area = area;
        this.partition = partition;
    }

    public Builder newBuilder() {
        Builder getCouponReq$Builder = new Builder();
        // The builder shares this message's field references, and the unknown fields are copied so
        // that build can reproduce an equal message.
        getCouponReq$Builder.coupon = this.coupon;
        getCouponReq$Builder.qq = this.qq;
        getCouponReq$Builder.skey = this.skey;
        getCouponReq$Builder.platform = this.platform;
        getCouponReq$Builder.area = this.area;
        getCouponReq$Builder.partition = this.partition;
        getCouponReq$Builder.addUnknownFields(unknownFields());
        return getCouponReq$Builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (!(obj instanceof GetCouponReq)) {
                equal = false;
            } else {
                GetCouponReq getCouponReq = (GetCouponReq) obj;
                // All six fields and the unknown fields must match pairwise for two requests to be
                // equal.
                if (!(equals(unknownFields(), getCouponReq.unknownFields()) && equals(this.coupon, getCouponReq.coupon) && equals(this.qq, getCouponReq.qq) && equals(this.skey, getCouponReq.skey) && equals(this.platform, getCouponReq.platform) && equals(this.area, getCouponReq.area) && equals(this.partition, getCouponReq.partition))) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field in declaration order as h
            // = h * 37 + fieldHash, using 0 for a null field. The result is cached in the
            // inherited field, and a value of zero is recomputed on every call.
            result = (((((((((((unknownFields().hashCode() * 37) + (this.coupon != null ? this.coupon.hashCode() : 0)) * 37) + (this.qq != null ? this.qq.hashCode() : 0)) * 37) + (this.skey != null ? this.skey.hashCode() : 0)) * 37) + (this.platform != null ? this.platform.hashCode() : 0)) * 37) + (this.area != null ? this.area.hashCode() : 0)) * 37) + (this.partition != null ? this.partition.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.coupon != null) {
            stringBuilder.append(", coupon=").append(this.coupon);
        }
        if (this.qq != null) {
            stringBuilder.append(", qq=").append(this.qq);
        }
        if (this.skey != null) {
            stringBuilder.append(", skey=").append(this.skey);
        }
        if (this.platform != null) {
            stringBuilder.append(", platform=").append(this.platform);
        }
        if (this.area != null) {
            stringBuilder.append(", area=").append(this.area);
        }
        if (this.partition != null) {
            stringBuilder.append(", partition=").append(this.partition);
        }
        // Only non-null fields are listed, and the leading ", " of the first one is replaced by
        // the class prefix, giving for example "GetCouponReq{platform=1, area=5}".
        return stringBuilder.replace(0, 2, "GetCouponReq{").append('}').toString();
    }

    /**
     * Mutable builder whose fields start as null; each setter stores its argument and returns the
     * builder for chaining, and build passes the fields plus the collected unknown fields to the
     * full constructor.
     */
    public static final class Builder extends Message.Builder<GetCouponReq, Builder> {
        public Integer area;
        public Coupon coupon;
        public Integer partition;
        public Integer platform;
        public String qq;
        public String skey;

        public Builder coupon(Coupon coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder qq(String qq) {
            this.qq = qq;
            return this;
        }

        public Builder skey(String skey) {
            this.skey = skey;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder area(Integer area) {
            this.area = area;
            return this;
        }

        public Builder partition(Integer partition) {
            this.partition = partition;
            return this;
        }

        public GetCouponReq build() {
            return new GetCouponReq(this.coupon, this.qq, this.skey, this.platform, this.area, this.partition, super.buildUnknownFields());
        }
    }
}
