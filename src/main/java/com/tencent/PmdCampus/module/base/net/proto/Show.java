/*
 * Defines an immutable protobuf message with fourteen numbered fields, built with the Wire
 * library; three of the fields are repeated lists. Values are collected in the mutable Builder and
 * frozen by build(), and newBuilder() copies an existing message back into a Builder for editing.
 * The nested ShowAdapter, exposed as ADAPTER, writes the present fields in tag order 1 to 14 and
 * then any preserved unknown bytes. It decodes by feeding each tag into a fresh Builder. Redaction
 * goes through the same Builder path, and hashCode results are cached in the inherited hashCode
 * field.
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

public final class Show extends Message<Show, Show.Builder> {
    /**
     * Single shared adapter used to encode, decode, size and redact instances, and embedded
     * messages such as ShowFeed reach this type through it. LENGTH_DELIMITED is the wire encoding
     * used for embedded messages.
     */
    public static final ProtoAdapter<Show> ADAPTER = new ShowAdapter(FieldEncoding.LENGTH_DELIMITED,
            Show.class);
    private static final long serialVersionUID = 0L;
    /**
     * Proto default values for the scalar fields. The decoder here does not substitute them: a
     * field absent from the input stays null in the built message.
     */
    public static final Long DEFAULT_CTIME = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TOPIC = "";
    public static final Integer DEFAULT_PNUM = 0;
    public static final Integer DEFAULT_PV = 0;
    public static final Integer DEFAULT_RNUM = 0;
    public static final Integer DEFAULT_PRIVACY = 0;
    /**
     * Null means the field was not set; encode, encodedSize and toString skip null fields. The
     * three List fields hold the copies made in the constructor.
     */
    public final UserInfo user;
    public final Long ctime;
    public final Integer type;
    public final List<Content> content;
    public final Locate locate;
    public final Order order;
    public final String topic;
    public final Integer pnum;
    public final Integer pv;
    public final Integer rnum;
    public final List<Thumb> thumbs;
    public final Thumb mythumbinfo;
    public final List<Reply> replys;
    public final Integer privacy;

    /**
     * Convenience constructor for a message with no unknown fields; it forwards ByteString.EMPTY.
     */
    public Show(final UserInfo user, final Long ctime, final Integer type, final List<Content> content, final Locate locate, final Order order, final String topic, final Integer pnum, final Integer pv, final Integer rnum, final List<Thumb> thumbs, final Thumb mythumbinfo, final List<Reply> replys, final Integer privacy) {
        this(user, ctime, type, content, locate, order, topic, pnum, pv, rnum, thumbs, mythumbinfo, replys, privacy, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(). Lists pass through immutableCopyOf, so the message
     * keeps its own unmodifiable lists and later edits to a builder's lists do not reach it. All
     * other references are stored as given.
     */
    public Show(final UserInfo user, final Long ctime, final Integer type, final List<Content> content, final Locate locate, final Order order, final String topic, final Integer pnum, final Integer pv, final Integer rnum, final List<Thumb> thumbs, final Thumb mythumbinfo, final List<Reply> replys, final Integer privacy, final ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
        this.ctime = ctime;
        this.type = type;
        this.content = immutableCopyOf("content", content);
        this.locate = locate;
        this.order = order;
        this.topic = topic;
        this.pnum = pnum;
        this.pv = pv;
        this.rnum = rnum;
        this.thumbs = immutableCopyOf("thumbs", thumbs);
        this.mythumbinfo = mythumbinfo;
        this.replys = immutableCopyOf("replys", replys);
        this.privacy = privacy;
    }

    /**
     * Returns a Builder preloaded with this message's values. Lists are copied into fresh mutable
     * lists, so edits to the builder never touch this message, including the in-place redaction
     * done by ShowAdapter.redact. Nested message references are shared, not copied.
     */
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.user = this.user;
        builder.ctime = this.ctime;
        builder.type = this.type;
        builder.content = copyOf("content", this.content);
        builder.locate = this.locate;
        builder.order = this.order;
        builder.topic = this.topic;
        builder.pnum = this.pnum;
        builder.pv = this.pv;
        builder.rnum = this.rnum;
        builder.thumbs = copyOf("thumbs", this.thumbs);
        builder.mythumbinfo = this.mythumbinfo;
        builder.replys = copyOf("replys", this.replys);
        builder.privacy = this.privacy;
        // Carries unrecognized fields across, so a decode followed by newBuilder().build() still
        // re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Value equality over every field plus the unknown-field bytes, so two messages that differ
     * only in unrecognized data are not equal.
     */
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Show)) {
            return false;
        }
        final Show o = (Show) other;
        return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.user, o.user) && this.equals(this.ctime, o.ctime) && this.equals(this.type, o.type) && this.equals(this.content, o.content) && this.equals(this.locate, o.locate) && this.equals(this.order, o.order) && this.equals(this.topic, o.topic) && this.equals(this.pnum, o.pnum) && this.equals(this.pv, o.pv) && this.equals(this.rnum, o.rnum) && this.equals(this.thumbs, o.thumbs) && this.equals(this.mythumbinfo, o.mythumbinfo) && this.equals(this.replys, o.replys) && this.equals(this.privacy, o.privacy);
    }

    public int hashCode() {
        // Computed once and cached; 0 means not yet computed
        int result = this.hashCode;
        // Each step multiplies by 37 and adds the next field's hash; a null scalar or message adds
        // 0 and a null list adds 1. Example: from an unknown-field hash h, a null user gives h*37
        // and then ctime = 5 gives h*37*37 + 5. A result that happens to equal 0 is recomputed on
        // every call, because 0 is the not-computed marker.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + ((this.user != null) ? this.user.hashCode() : 0);
            result = result * 37 + ((this.ctime != null) ? this.ctime.hashCode() : 0);
            result = result * 37 + ((this.type != null) ? this.type.hashCode() : 0);
            result = result * 37 + ((this.content != null) ? this.content.hashCode() : 1);
            result = result * 37 + ((this.locate != null) ? this.locate.hashCode() : 0);
            result = result * 37 + ((this.order != null) ? this.order.hashCode() : 0);
            result = result * 37 + ((this.topic != null) ? this.topic.hashCode() : 0);
            result = result * 37 + ((this.pnum != null) ? this.pnum.hashCode() : 0);
            result = result * 37 + ((this.pv != null) ? this.pv.hashCode() : 0);
            result = result * 37 + ((this.rnum != null) ? this.rnum.hashCode() : 0);
            result = result * 37 + ((this.thumbs != null) ? this.thumbs.hashCode() : 1);
            result = result * 37 + ((this.mythumbinfo != null) ? this.mythumbinfo.hashCode() : 0);
            result = result * 37 + ((this.replys != null) ? this.replys.hashCode() : 1);
            result = result * 37 + ((this.privacy != null) ? this.privacy.hashCode() : 0);
            // The cache is written without synchronization, so concurrent callers may each compute
            // the value, but they all arrive at the same number.
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the set fields: scalars and messages when non-null, and lists only when
     * non-empty. Each entry gets a leading ", ", and the first two characters are then replaced by
     * "Show{". Example: with only topic="a" and pv=3 set, ", topic=a, pv=3" becomes "Show{topic=a,
     * pv=3}". With nothing set, the empty buffer becomes "Show{}".
     */
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }
        if (this.ctime != null) {
            builder.append(", ctime=").append(this.ctime);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.content != null && !this.content.isEmpty()) {
            builder.append(", content=").append(this.content);
        }
        if (this.locate != null) {
            builder.append(", locate=").append(this.locate);
        }
        if (this.order != null) {
            builder.append(", order=").append(this.order);
        }
        if (this.topic != null) {
            builder.append(", topic=").append(this.topic);
        }
        if (this.pnum != null) {
            builder.append(", pnum=").append(this.pnum);
        }
        if (this.pv != null) {
            builder.append(", pv=").append(this.pv);
        }
        if (this.rnum != null) {
            builder.append(", rnum=").append(this.rnum);
        }
        if (this.thumbs != null && !this.thumbs.isEmpty()) {
            builder.append(", thumbs=").append(this.thumbs);
        }
        if (this.mythumbinfo != null) {
            builder.append(", mythumbinfo=").append(this.mythumbinfo);
        }
        if (this.replys != null && !this.replys.isEmpty()) {
            builder.append(", replys=").append(this.replys);
        }
        if (this.privacy != null) {
            builder.append(", privacy=").append(this.privacy);
        }
        return builder.replace(0, 2, "Show{").append('}').toString();
    }

    /**
     * Mutable accumulator for Show fields. Setters return this for chaining, and each build() call
     * produces a new immutable Show from the current values.
     */
    public static final class Builder extends Message.Builder<Show, Builder> {
        public UserInfo user;
        public Long ctime;
        public Integer type;
        public List<Content> content;
        public Locate locate;
        public Order order;
        public String topic;
        public Integer pnum;
        public Integer pv;
        public Integer rnum;
        public List<Thumb> thumbs;
        public Thumb mythumbinfo;
        public List<Reply> replys;
        public Integer privacy;

        /**
         * Starts the repeated fields as empty mutable lists. decode relies on this, because it
         * appends to content, thumbs and replys directly instead of going through the setters.
         */
        public Builder() {
            this.content = Show.newMutableList();
            this.thumbs = Show.newMutableList();
            this.replys = Show.newMutableList();
        }

        public Builder user(final UserInfo user) {
            this.user = user;
            return this;
        }

        public Builder ctime(final Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder type(final Integer type) {
            this.type = type;
            return this;
        }

        /**
         * Rejects null elements through checkElementsNotNull, then stores the caller's list
         * itself. The list is copied only when build() runs, so changes made to it before build()
         * still show up.
         */
        public Builder content(final List<Content> content) {
            Show.checkElementsNotNull(content);
            this.content = content;
            return this;
        }

        public Builder locate(final Locate locate) {
            this.locate = locate;
            return this;
        }

        public Builder order(final Order order) {
            this.order = order;
            return this;
        }

        public Builder topic(final String topic) {
            this.topic = topic;
            return this;
        }

        public Builder pnum(final Integer pnum) {
            this.pnum = pnum;
            return this;
        }

        public Builder pv(final Integer pv) {
            this.pv = pv;
            return this;
        }

        public Builder rnum(final Integer rnum) {
            this.rnum = rnum;
            return this;
        }

        /**
         * Same contract as content(): null elements are rejected, and the list is held by
         * reference until build().
         */
        public Builder thumbs(final List<Thumb> thumbs) {
            Show.checkElementsNotNull(thumbs);
            this.thumbs = thumbs;
            return this;
        }

        public Builder mythumbinfo(final Thumb mythumbinfo) {
            this.mythumbinfo = mythumbinfo;
            return this;
        }

        /**
         * Same contract as content() and thumbs(): null elements are rejected and the caller's
         * list is kept until build().
         */
        public Builder replys(final List<Reply> replys) {
            Show.checkElementsNotNull(replys);
            this.replys = replys;
            return this;
        }

        public Builder privacy(final Integer privacy) {
            this.privacy = privacy;
            return this;
        }

        /**
         * Unknown fields gathered through addUnknownField or addUnknownFields are packed into one
         * ByteString here and attached to the new message.
         */
        public Show build() {
            return new Show(this.user, this.ctime, this.type, this.content, this.locate, this.order, this.topic, this.pnum, this.pv, this.rnum, this.thumbs, this.mythumbinfo, this.replys, this.privacy, this.buildUnknownFields());
        }
    }

    /**
     * Raw ProtoAdapter subclass. The Object-typed overrides below only cast and delegate to the
     * Show-typed overloads, so an argument that is not a Show throws ClassCastException.
     */
    static final class ShowAdapter extends ProtoAdapter {
        ShowAdapter(final FieldEncoding encoding, final Class type) {
            super(encoding, type);
        }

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
         * Must match encode() byte for byte, because this size becomes the length prefix when a
         * Show is embedded in another message. Each present field counts its tag plus its payload.
         * A repeated field counts one tag per element, so an empty list adds 0. Unknown fields add
         * their raw byte length.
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
         * Writes the non-null fields in ascending tag order, then appends the preserved
         * unknown-field bytes verbatim. Any field added here must also be added to encodedSize, or
         * the length prefixes of enclosing messages will be wrong.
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
                // Each element is written as its own tag-4 record, and an empty list writes
                // nothing.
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
            // Unknown fields go last, after all known tags, not in their original positions.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of this message. If a scalar or
         * singular message tag repeats, the last occurrence wins. Repeated fields append each
         * occurrence in arrival order. The beginMessage token must be passed to endMessage so the
         * reader returns to the enclosing message's bounds.
         */
        public Show decode(final ProtoReader reader) throws IOException {
            final Show.Builder builder = new Show.Builder();
            final long token = reader.beginMessage();
        loop:
            while (true) {
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        break loop;
                    case 1: {
                        builder.user(UserInfo.ADAPTER.decode(reader));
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
                        // Appends to the list created in the Builder constructor, so several tag-4
                        // records become several elements.
                        builder.content.add(Content.ADAPTER.decode(reader));
                        continue;
                    }
                    case 5: {
                        builder.locate(Locate.ADAPTER.decode(reader));
                        continue;
                    }
                    case 6: {
                        builder.order(Order.ADAPTER.decode(reader));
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
                        builder.thumbs.add(Thumb.ADAPTER.decode(reader));
                        continue;
                    }
                    case 12: {
                        // Tag 12 uses the same Thumb adapter as the repeated tag 11, but it holds
                        // a single value.
                        builder.mythumbinfo(Thumb.ADAPTER.decode(reader));
                        continue;
                    }
                    case 13: {
                        builder.replys.add(Reply.ADAPTER.decode(reader));
                        continue;
                    }
                    case 14: {
                        builder.privacy(ProtoAdapter.INT32.decode(reader));
                        continue;
                    }
                    default: {
                        // Keep fields this version does not know about
                        final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked encoding consumes exactly one value,
                        // which keeps the loop aligned on the next tag. The value is kept with its
                        // tag and encoding so that encode can write it back.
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
         * Returns a copy in which every nested message has passed through its own adapter's
         * redact. Scalar fields such as topic, ctime and the Integer fields are copied unchanged.
         * The original message is not modified, because newBuilder() handed over fresh list
         * copies.
         */
        public Show redact(final Show value) {
            final Show.Builder builder = value.newBuilder();
            if (builder.user != null) {
                builder.user = UserInfo.ADAPTER.redact(builder.user);
            }
            // Redacts each element in place inside the builder's copied list.
            Show.redactElements(builder.content, Content.ADAPTER);
            if (builder.locate != null) {
                builder.locate = Locate.ADAPTER.redact(builder.locate);
            }
            if (builder.order != null) {
                builder.order = Order.ADAPTER.redact(builder.order);
            }
            Show.redactElements(builder.thumbs, Thumb.ADAPTER);
            if (builder.mythumbinfo != null) {
                builder.mythumbinfo = Thumb.ADAPTER.redact(builder.mythumbinfo);
            }
            Show.redactElements(builder.replys, Reply.ADAPTER);
            // Unknown fields are dropped, so the redacted output carries only known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
