/*
 * Immutable Wire protobuf response holding a single optional Coupon, with a nested Builder to
 * assemble it. Encoding, decoding and redaction are handled by GetCouponRspAdapter, exposed as
 * ADAPTER. Unknown-field bytes given to the constructor are kept and take part in equality and
 * hashing.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class GetCouponRsp extends Message<GetCouponRsp, GetCouponRsp.Builder> {
    public static final ProtoAdapter<GetCouponRsp> ADAPTER = new GetCouponRspAdapter(FieldEncoding.LENGTH_DELIMITED, GetCouponRsp.class);
    private static final long serialVersionUID = 0;
    public final Coupon coupon;

    public GetCouponRsp(Coupon coupon) {
        this(coupon, ByteString.EMPTY);
    }

    /**
     * The coupon may be null, which means the field is absent and will not be encoded.
     */
    public GetCouponRsp(Coupon coupon, ByteString byteString) {
        super(byteString);
        this.coupon = coupon;
    }

    public Builder newBuilder() {
        Builder getCouponRsp$Builder = new Builder();
        // The builder shares the coupon reference, and the unknown fields are copied so that build
        // reproduces an equal message.
        getCouponRsp$Builder.coupon = this.coupon;
        getCouponRsp$Builder.addUnknownFields(unknownFields());
        return getCouponRsp$Builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj != this) {
            if (!(obj instanceof GetCouponRsp)) {
                equal = false;
            } else {
                GetCouponRsp getCouponRsp = (GetCouponRsp) obj;
                // Equal only when both the coupon and the retained unknown-field bytes match.
                if (!(equals(unknownFields(), getCouponRsp.unknownFields()) && equals(this.coupon, getCouponRsp.coupon))) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Computed as unknownHash * 37 + couponHash, with 0 for a null coupon; the value is
            // cached in the inherited field and recomputed while it is zero.
            result = (unknownFields().hashCode() * 37) + (this.coupon != null ? this.coupon.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.coupon != null) {
            stringBuilder.append(", coupon=").append(this.coupon);
        }
        // Replaces the leading ", " with the class prefix; with no coupon the result is
        // "GetCouponRsp{}".
        return stringBuilder.replace(0, 2, "GetCouponRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetCouponRsp, Builder> {
        public Coupon coupon;

        public Builder coupon(Coupon coupon) {
            this.coupon = coupon;
            return this;
        }

        public GetCouponRsp build() {
            return new GetCouponRsp(this.coupon, super.buildUnknownFields());
        }
    }
}
