package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Maps Act to the protobuf wire format. Tags 4 and 9 are not handled, so such fields are kept as
 * unknown fields on decode.
 */
final class ActAdapter extends ProtoAdapter {
    ActAdapter(FieldEncoding fieldEncoding, Class cls) {
        super(fieldEncoding, cls);
    }

    /**
     * The Object overloads cast and delegate, so passing anything but an Act throws
     * ClassCastException.
     */
    public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
        encode(protoWriter, (Act) obj);
    }

    public int encodedSize(Object obj) {
        return encodedSize((Act) obj);
    }

    public Object redact(Object obj) {
        return redact((Act) obj);
    }

    /**
     * Must add up exactly what encode writes, field for field and with the same tag and type.
     * Otherwise a length prefix computed for an enclosing message will not match the bytes
     * written.
     */
    public int encodedSize(Act act) {
        // Tag 1 is UINT32 while the other int fields are INT32. Size, encode and decode case 1
        // must keep the same adapter.
        int encodedSize = (act.id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, act.id) : 0)
                + (act.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, act.title) : 0);
        // Repeated fields add one tagged entry per element, so an empty list adds 0.
        encodedSize += Content.ADAPTER.asRepeated().encodedSizeWithTag(3, act.info);
        encodedSize += act.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, act.url) : 0;
        encodedSize += act.order != null ? Order.ADAPTER.encodedSizeWithTag(6, act.order) : 0;
        encodedSize += act.starttime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, act.starttime) : 0;
        encodedSize += act.endtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, act.endtime) : 0;
        encodedSize += act.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, act.type) : 0;
        encodedSize += act.freqlimit != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, act.freqlimit) : 0;
        encodedSize += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(12, act.schools);
        encodedSize += act.makersex != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, act.makersex) : 0;
        encodedSize += act.takersex != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, act.takersex) : 0;
        encodedSize += act.totalnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, act.totalnum) : 0;
        encodedSize += act.preawardnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, act.preawardnum) : 0;
        encodedSize += act.awardnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, act.awardnum) : 0;
        encodedSize += act.pnum != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, act.pnum) : 0;
        // Unknown fields are written verbatim by encode, so their raw byte count is added as is.
        return encodedSize + act.unknownFields().size();
    }

    /**
     * Fields are written in ascending tag order, skipping nulls, and the preserved unknown bytes
     * are appended last.
     */
    public void encode(ProtoWriter protoWriter, Act act) throws IOException {
        if (act.id != null) {
            ProtoAdapter.UINT32.encodeWithTag(protoWriter, 1, act.id);
        }
        if (act.title != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, act.title);
        }
        if (act.info != null) {
            Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, act.info);
        }
        if (act.url != null) {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, act.url);
        }
        if (act.order != null) {
            Order.ADAPTER.encodeWithTag(protoWriter, 6, act.order);
        }
        if (act.starttime != null) {
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 7, act.starttime);
        }
        if (act.endtime != null) {
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 8, act.endtime);
        }
        if (act.type != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 10, act.type);
        }
        if (act.freqlimit != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 11, act.freqlimit);
        }
        if (act.schools != null) {
            ProtoAdapter.INT32.asRepeated().encodeWithTag(protoWriter, 12, act.schools);
        }
        if (act.makersex != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 13, act.makersex);
        }
        if (act.takersex != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 14, act.takersex);
        }
        if (act.totalnum != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 15, act.totalnum);
        }
        if (act.preawardnum != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 16, act.preawardnum);
        }
        if (act.awardnum != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 17, act.awardnum);
        }
        if (act.pnum != null) {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 18, act.pnum);
        }
        protoWriter.writeBytes(act.unknownFields());
    }

    /**
     * beginMessage and endMessage bracket this message's scope. nextTag returns -1 once that scope
     * is exhausted, and endMessage must receive the token beginMessage returned.
     */
    public Act decode(ProtoReader protoReader) throws IOException {
        Act$Builder actBuilder = new Act$Builder();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                break;
            }
            switch (nextTag) {
                case 1:
                    actBuilder.id((Integer) ProtoAdapter.UINT32.decode(protoReader));
                    break;
                case 2:
                    actBuilder.title((String) ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 3:
                    // Repeated fields gain one element per occurrence of the tag. For the scalar
                    // cases, a tag seen twice keeps the last value.
                    actBuilder.info.add(Content.ADAPTER.decode(protoReader));
                    break;
                case 5:
                    actBuilder.url((String) ProtoAdapter.STRING.decode(protoReader));
                    break;
                case 6:
                    actBuilder.order((Order) Order.ADAPTER.decode(protoReader));
                    break;
                case 7:
                    actBuilder.starttime((Long) ProtoAdapter.INT64.decode(protoReader));
                    break;
                case 8:
                    actBuilder.endtime((Long) ProtoAdapter.INT64.decode(protoReader));
                    break;
                case 10:
                    actBuilder.type((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 11:
                    actBuilder.freqlimit((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 12:
                    actBuilder.schools.add(ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 13:
                    actBuilder.makersex((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 14:
                    actBuilder.takersex((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 15:
                    actBuilder.totalnum((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 16:
                    actBuilder.preawardnum((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 17:
                    actBuilder.awardnum((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                case 18:
                    actBuilder.pnum((Integer) ProtoAdapter.INT32.decode(protoReader));
                    break;
                default:
                    // An unrecognised tag is stored with its wire encoding, so encode can emit it
                    // again unchanged.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    actBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    break;
            }
        }
        protoReader.endMessage(beginMessage);
        return actBuilder.build();
    }

    /**
     * Redaction drops unknown fields and redacts the nested messages (each info element and
     * order). The scalar fields are kept as they are. It works on a builder copy, so act itself is
     * untouched.
     */
    public Act redact(Act act) {
        Act$Builder newBuilder = act.newBuilder();
        Act.redactElements(newBuilder.info, Content.ADAPTER);
        if (newBuilder.order != null) {
            newBuilder.order = (Order) Order.ADAPTER.redact(newBuilder.order);
        }
        newBuilder.clearUnknownFields();
        return newBuilder.build();
    }
}
