/*
 * Converts GetCouponRsp to and from the protobuf wire format, storing the coupon under tag 1 as a
 * nested message. Sizing and encoding both skip a null coupon and add the retained unknown-field
 * bytes last. decode collects the coupon and any unrecognised tags into a Builder, and redact
 * redacts the nested coupon and drops the unknown fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Raw ProtoAdapter subclass, so the framework calls the Object overloads, which cast and forward
 * to the typed methods.
 */
final class GetCouponRspAdapter extends ProtoAdapter {
    GetCouponRspAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    public int encodedSize(GetCouponRsp getCouponRsp) {
        return (getCouponRsp.unknownFields().size() + (getCouponRsp.coupon != null ? Coupon.ADAPTER.encodedSizeWithTag(1, getCouponRsp.coupon) : 0));
    }

    public int encodedSize(Object obj) {
        return encodedSize((GetCouponRsp) obj);
    }

    public void encode(ProtoWriter protoWriter, GetCouponRsp getCouponRsp) throws IOException {
        // A null coupon writes nothing, matching encodedSize, which counts 0 for it.
        if (getCouponRsp.coupon != null) {
            Coupon.ADAPTER.encodeWithTag(protoWriter, 1, getCouponRsp.coupon);
        }
        protoWriter.writeBytes(getCouponRsp.unknownFields());
    }

    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (GetCouponRsp) obj);
    }

    public GetCouponRsp decode(ProtoReader protoReader) throws IOException {
        GetCouponRsp.Builder getCouponRsp$Builder = new GetCouponRsp.Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    // A repeated tag 1 replaces the earlier coupon, so the last one read wins.
                    getCouponRsp$Builder.coupon(Coupon.ADAPTER.decode(protoReader));
                    break;
                default:
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any other tag is kept as an unknown field so it is written back on
                    // re-encoding.
                    getCouponRsp$Builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        // Closes the scope opened by beginMessage after the last tag has been read.
        protoReader.endMessage(beginMessage);
        return getCouponRsp$Builder.build();
    }

    public GetCouponRsp redact(GetCouponRsp getCouponRsp) {
        GetCouponRsp.Builder newBuilder = getCouponRsp.newBuilder();
        if (newBuilder.coupon != null) {
            newBuilder.coupon = Coupon.ADAPTER.redact(newBuilder.coupon);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }

    public Object redact(Object obj) {
        return redact((GetCouponRsp) obj);
    }
}
