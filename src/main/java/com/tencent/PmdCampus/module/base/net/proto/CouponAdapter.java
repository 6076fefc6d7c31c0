package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Reads and writes Coupon in protobuf wire format. The tag numbers are the wire contract, so
 * renumbering a field breaks compatibility with data already sent.
 */
final class CouponAdapter extends ProtoAdapter {
    CouponAdapter(FieldEncoding fieldEncoding, Class type) {
        super(fieldEncoding, type);
    }

    /**
     * Untyped bridge to the typed overload. A value that is not a Coupon fails with
     * ClassCastException.
     */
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
     * Must add up exactly the bytes encode writes, including the unknown bytes appended at the
     * end. A field changed in one method but not the other gives a wrong length prefix when Coupon
     * is nested. Absent fields cost 0 bytes. info is sized as one tagged entry per element, so an
     * empty list costs 0.
     */
    public int encodedSize(Coupon value) {
        return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + (value.act != null ? Act.ADAPTER.encodedSizeWithTag(2, value.act) : 0) + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0) + (value.gettime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.gettime) : 0) + (value.starttime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.starttime) : 0) + (value.endtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.endtime) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.type) : 0) + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.status) : 0) + Content.ADAPTER.asRepeated().encodedSizeWithTag(10, value.info) + (value.amount != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.amount) : 0) + (value.order != null ? Order.ADAPTER.encodedSizeWithTag(12, value.order) : 0) + (value.ctid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.ctid) : 0) + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.extra) : 0) + (value.expire != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.expire) : 0) + value.unknownFields().size();
    }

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

        // INT32 fields (type, status, amount, expire) sign-extend negatives, so -1 takes ten bytes
        // on the wire.
        if(value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.type);
        }

        if(value.status != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 9, value.status);
        }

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
            // UINT32 writes the int as unsigned. A ctid of -1 goes out as 4294967295 in five bytes
            // and decodes back to -1.
            ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.ctid);
        }

        if(value.extra != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.extra);
        }

        if(value.expire != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 15, value.expire);
        }

        // Unrecognised fields read earlier are written after the known ones, so a decode/encode
        // round trip keeps data this class does not understand.
        writer.writeBytes(value.unknownFields());
    }

    public Coupon decode(ProtoReader reader) throws IOException {
        CouponBuilder builder = new CouponBuilder();
        long token = reader.beginMessage();

        // Loops until nextTag returns -1 at the end of this message. endMessage then returns the
        // reader to an enclosing message.
        while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            // A scalar tag seen twice keeps the last value. Each tag 10 entry is appended to info.
            switch(tag) {
                case 1:
                    builder.cid((String)ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.act((Act)Act.ADAPTER.decode(reader));
                    break;
                case 3:
                    builder.name((String)ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.gettime((Long)ProtoAdapter.INT64.decode(reader));
                    break;
                // No field uses tag 5. Like any unknown tag, it is kept as raw bytes in
                // unknownFields rather than dropped.
                case 5:
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    break;
                case 6:
                    builder.starttime((Long)ProtoAdapter.INT64.decode(reader));
                    break;
                case 7:
                    builder.endtime((Long)ProtoAdapter.INT64.decode(reader));
                    break;
                case 8:
                    builder.type((Integer)ProtoAdapter.INT32.decode(reader));
                    break;
                case 9:
                    builder.status((Integer)ProtoAdapter.INT32.decode(reader));
                    break;
                case 10:
                    builder.info.add(Content.ADAPTER.decode(reader));
                    break;
                case 11:
                    builder.amount((Integer)ProtoAdapter.INT32.decode(reader));
                    break;
                case 12:
                    builder.order((Order)Order.ADAPTER.decode(reader));
                    break;
                case 13:
                    builder.ctid((Integer)ProtoAdapter.UINT32.decode(reader));
                    break;
                case 14:
                    builder.extra((String)ProtoAdapter.STRING.decode(reader));
                    break;
                case 15:
                    builder.expire((Integer)ProtoAdapter.INT32.decode(reader));
            }
        }
    }

    /**
     * Returns a copy in which act, each info entry and order go through their own redact, and all
     * unknown fields are discarded. The input message is not modified.
     */
    public Coupon redact(Coupon value) {
        CouponBuilder builder = value.newBuilder();
        if(builder.act != null) {
            builder.act = (Act)Act.ADAPTER.redact(builder.act);
        }

        Coupon.redactElements(builder.info, Content.ADAPTER);

        if(builder.order != null) {
            builder.order = (Order)Order.ADAPTER.redact(builder.order);
        }

        builder.clearUnknownFields();
        return builder.build();
    }
}
