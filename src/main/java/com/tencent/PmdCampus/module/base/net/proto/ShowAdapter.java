package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Wire adapter for Show. The field-to-tag mapping (user 1 through privacy 14) must stay the same
 * in encodedSize, encode and decode, or data written by one side cannot be read back by the other.
 */
final class ShowAdapter extends ProtoAdapter {
    ShowAdapter(final FieldEncoding encoding, final Class type) {
        super(encoding, type);
    }

    /**
     * Untyped entry points cast to Show and delegate. Passing any other type fails with
     * ClassCastException.
     */
    public void encode(final ProtoWriter writer, final Object value) throws IOException {
        this.encode(writer, (Show) value);
    }

    public int encodedSize(final Object value) {
        return this.encodedSize((Show) value);
    }

    public Object redact(final Object value) {
        return this.redact((Show) value);
    }

    /**
     * The total must equal the exact number of bytes encode writes, because it becomes the length
     * prefix when a Show is nested, for example inside ShowFeed. Null singular fields add nothing,
     * an empty list adds 0, and stored unknown fields count at their raw byte size.
     */
    public int encodedSize(final Show value) {
        int result = 0;
        result += ((value.user != null) ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0);
        result += ((value.ctime != null) ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ctime) : 0);
        result += ((value.type != null) ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0);
        result += Content.ADAPTER.asRepeated().encodedSizeWithTag(4, value.content);
        result += ((value.locate != null) ? Locate.ADAPTER.encodedSizeWithTag(5, value.locate) : 0);
        result += ((value.order != null) ? Order.ADAPTER.encodedSizeWithTag(6, value.order) : 0);
        result += ((value.topic != null) ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.topic) : 0);
        result += ((value.pnum != null) ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.pnum) : 0);
        result += ((value.pv != null) ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.pv) : 0);
        result += ((value.rnum != null) ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.rnum) : 0);
        result += Thumb.ADAPTER.asRepeated().encodedSizeWithTag(11, value.thumbs);
        result += ((value.mythumbinfo != null) ? Thumb.ADAPTER.encodedSizeWithTag(12, value.mythumbinfo) : 0);
        result += Reply.ADAPTER.asRepeated().encodedSizeWithTag(13, value.replys);
        result += ((value.privacy != null) ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.privacy) : 0);
        result += value.unknownFields().size();
        return result;
    }

    /**
     * Fields are written in ascending tag order, and null fields are skipped. Stored unknown
     * fields are appended verbatim at the end, so they survive a decode and re-encode.
     */
    public void encode(final ProtoWriter writer, final Show value) throws IOException {
        if (value.user != null) {
            UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
        }
        if (value.ctime != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ctime);
        }
        if (value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
        }
        if (value.content != null) {
            Content.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.content);
        }
        if (value.locate != null) {
            Locate.ADAPTER.encodeWithTag(writer, 5, value.locate);
        }
        if (value.order != null) {
            Order.ADAPTER.encodeWithTag(writer, 6, value.order);
        }
        if (value.topic != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.topic);
        }
        if (value.pnum != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.pnum);
        }
        if (value.pv != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 9, value.pv);
        }
        if (value.rnum != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.rnum);
        }
        if (value.thumbs != null) {
            Thumb.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.thumbs);
        }
        if (value.mythumbinfo != null) {
            Thumb.ADAPTER.encodeWithTag(writer, 12, value.mythumbinfo);
        }
        if (value.replys != null) {
            Reply.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.replys);
        }
        if (value.privacy != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 14, value.privacy);
        }
        writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until the end of this message. For a singular field, the last occurrence
     * overwrites any earlier one. Each occurrence of a repeated tag appends one element, in wire
     * order.
     */
    public Show decode(final ProtoReader reader) throws IOException {
        final Show$Builder builder = new Show$Builder();
        // The token must be passed back to endMessage, which checks that the reader finished
        // exactly at this message's boundary.
        final long token = reader.beginMessage();
    loop:
        while (true) {
            int tag = reader.nextTag();
            switch (tag) {
                case -1:
                    // nextTag returns -1 once this message's bytes are used up.
                    break loop;
                case 1: {
                    builder.user((UserInfo) UserInfo.ADAPTER.decode(reader));
                    continue;
                }
                case 2: {
                    builder.ctime(ProtoAdapter.INT64.decode(reader));
                    continue;
                }
                case 3: {
                    builder.type(ProtoAdapter.INT32.decode(reader));
                    continue;
                }
                case 4: {
                    // Appends directly to the builder's list, which is why the builder creates its
                    // lists as empty and non-null.
                    builder.content.add((Content) Content.ADAPTER.decode(reader));
                    continue;
                }
                case 5: {
                    builder.locate((Locate) Locate.ADAPTER.decode(reader));
                    continue;
                }
                case 6: {
                    builder.order((Order) Order.ADAPTER.decode(reader));
                    continue;
                }
                case 7: {
                    builder.topic(ProtoAdapter.STRING.decode(reader));
                    continue;
                }
                case 8: {
                    builder.pnum(ProtoAdapter.INT32.decode(reader));
                    continue;
                }
                case 9: {
                    builder.pv(ProtoAdapter.INT32.decode(reader));
                    continue;
                }
                case 10: {
                    builder.rnum(ProtoAdapter.INT32.decode(reader));
                    continue;
                }
                case 11: {
                    builder.thumbs.add((Thumb) Thumb.ADAPTER.decode(reader));
                    continue;
                }
                case 12: {
                    builder.mythumbinfo((Thumb) Thumb.ADAPTER.decode(reader));
                    continue;
                }
                case 13: {
                    builder.replys.add((Reply) Reply.ADAPTER.decode(reader));
                    continue;
                }
                case 14: {
                    builder.privacy(ProtoAdapter.INT32.decode(reader));
                    continue;
                }
                default: {
                    // Keep fields this version does not know about
                    final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    final Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                    continue;
                }
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    /**
     * Works on a builder copy, so the input message is never modified. Nested messages and list
     * elements are redacted through their own adapters, scalar fields are kept as they are, and
     * unknown fields are dropped.
     */
    public Show redact(final Show value) {
        final Show$Builder builder = value.newBuilder();
        if (builder.user != null) {
            builder.user = (UserInfo) UserInfo.ADAPTER.redact(builder.user);
        }
        // Replaces elements in the builder's copied list, not in the original message's list.
        Show.redactElements(builder.content, Content.ADAPTER);
        if (builder.locate != null) {
            builder.locate = (Locate) Locate.ADAPTER.redact(builder.locate);
        }
        if (builder.order != null) {
            builder.order = (Order) Order.ADAPTER.redact(builder.order);
        }
        Show.redactElements(builder.thumbs, Thumb.ADAPTER);
        if (builder.mythumbinfo != null) {
            builder.mythumbinfo = (Thumb) Thumb.ADAPTER.redact(builder.mythumbinfo);
        }
        Show.redactElements(builder.replys, Reply.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
    }
}
