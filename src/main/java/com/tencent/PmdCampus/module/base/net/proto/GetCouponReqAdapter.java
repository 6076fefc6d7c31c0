/*
 * Converts GetCouponReq to and from the protobuf wire format, using tags 1 to 6 for coupon, qq,
 * skey, platform, area and partition in that order. encodedSize and encode visit the same non-null
 * fields, so the predicted size matches the bytes written, and both add the retained unknown-field
 * bytes last. decode reads tags until the message ends, routes each known tag to the matching
 * Builder setter and keeps every other tag as an unknown field. redact rebuilds the message with
 * its nested coupon redacted and its unknown fields dropped.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Extends the raw ProtoAdapter, so the framework calls the Object overloads, which cast and
 * forward to the typed methods.
 */
final class GetCouponReqAdapter extends ProtoAdapter {
    GetCouponReqAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public int encodedSize(GetCouponReq getCouponReq) {
        int skeySize = 0;
        // A null field adds nothing because it is not written. coupon is sized as a nested message
        // with its tag and length prefix, strings with their tag and length.
        int encodedSizeWithTag = (getCouponReq.coupon != null ? Coupon.ADAPTER.encodedSizeWithTag(1, getCouponReq.coupon) : 0) + (getCouponReq.qq != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, getCouponReq.qq) : 0);
        if (getCouponReq.skey != null) {
            skeySize = ProtoAdapter.STRING.encodedSizeWithTag(3, getCouponReq.skey);
        }
        // The total adds the three int32 fields and the unknown-field bytes, matching exactly what
        // encode writes.
        return getCouponReq.unknownFields().size() + ((((((encodedSizeWithTag + skeySize) + (getCouponReq.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, getCouponReq.platform) : 0)) + (getCouponReq.area != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, getCouponReq.area) : 0)) + (getCouponReq.partition != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, getCouponReq.partition) : 0)) + 0)) + 0;
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetCouponReq) obj);
    }

    /**
     * Fields are written in tag order 1 to 6, with the unknown fields after them; changing a tag
     * here requires the same change in encodedSize and decode.
     */
    public void encode(ProtoWriter protoWriter, GetCouponReq getCouponReq) throws IOException {
        if (getCouponReq.coupon != null) {
            Coupon.ADAPTER.encodeWithTag(protoWriter, 1, getCouponReq.coupon);
        }
        if (getCouponReq.qq != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, getCouponReq.qq);
        }
        if (getCouponReq.skey != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, getCouponReq.skey);
        }
        if (getCouponReq.platform != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, getCouponReq.platform);
        }
        if (getCouponReq.area != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, getCouponReq.area);
        }
        if (getCouponReq.partition != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 6, getCouponReq.partition);
        }
        protoWriter.writeBytes(getCouponReq.unknownFields());
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetCouponReq) obj);
    }

    public GetCouponReq decode(ProtoReader protoReader) throws IOException {
        GetCouponReq.Builder getCouponReq$Builder = new GetCouponReq.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            // -1 signals the end of this message's bytes.
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // If a tag appears more than once, the setter replaces the earlier value, so
                    // the last occurrence wins.
                    getCouponReq$Builder.coupon(Coupon.ADAPTER.decode(protoReader));
                    break;
                case 2:
                    getCouponReq$Builder.qq(ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 3:
                    getCouponReq$Builder.skey(ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 4:
                    getCouponReq$Builder.platform(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 5:
                    getCouponReq$Builder.area(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 6:
                    getCouponReq$Builder.partition(ProtoAdapter.INT32.decode(protoReader));
                    break;
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // kept, so it is written back on re-encoding.
                    getCouponReq$Builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // Has to follow the loop to close the scope opened by beginMessage.
        protoReader.endMessage(beginMessage);
        return getCouponReq$Builder.build();
    }

    public GetCouponReq redact(GetCouponReq getCouponReq) {
        GetCouponReq.Builder newBuilder = getCouponReq.newBuilder();
        // Only the nested coupon goes through its adapter's redact; qq, skey and the integer
        // fields are copied unchanged, and the unknown fields are then cleared.
        if (newBuilder.coupon != null) {
            newBuilder.coupon = Coupon.ADAPTER.redact(newBuilder.coupon);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetCouponReq) obj);
    }
}
