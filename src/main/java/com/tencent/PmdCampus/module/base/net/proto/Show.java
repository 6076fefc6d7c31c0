package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable Show message. Any field may be null when it was never set, and the three list fields
 * hold the repeated entries.
 */
public final class Show extends Message {
    /**
     * Length-delimited adapter, so a Show can be nested as a field of another message, as in
     * ShowFeed tag 1.
     */
    public static final ProtoAdapter ADAPTER = new ShowAdapter(FieldEncoding.LENGTH_DELIMITED,
            Show.class);
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are never applied by the constructors, so a field that was not set stays null
     * rather than taking these values.
     */
    public static final Long DEFAULT_CTIME = 0L;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TOPIC = "";
    public static final Integer DEFAULT_PNUM = 0;
    public static final Integer DEFAULT_PV = 0;
    public static final Integer DEFAULT_RNUM = 0;
    public static final Integer DEFAULT_PRIVACY = 0;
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

    public Show(final UserInfo user, final Long ctime, final Integer type, final List<Content> content, final Locate locate, final Order order, final String topic, final Integer pnum, final Integer pv, final Integer rnum, final List<Thumb> thumbs, final Thumb mythumbinfo, final List<Reply> replys, final Integer privacy) {
        // Starts with no unknown fields.
        this(user, ctime, type, content, locate, order, topic, pnum, pv, rnum, thumbs, mythumbinfo, replys, privacy, ByteString.EMPTY);
    }

    public Show(final UserInfo user, final Long ctime, final Integer type, final List<Content> content, final Locate locate, final Order order, final String topic, final Integer pnum, final Integer pv, final Integer rnum, final List<Thumb> thumbs, final Thumb mythumbinfo, final List<Reply> replys, final Integer privacy, final ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
        this.ctime = ctime;
        this.type = type;
        // Repeated fields are stored through immutableCopyOf, so later changes to the caller's
        // list do not show up in this message.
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
     * The lists are copied into fresh mutable lists, so edits made through the builder leave this
     * message unchanged. Nested messages are shared because they are immutable.
     */
    public Show$Builder newBuilder() {
        final Show$Builder builder = new Show$Builder();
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
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Show)) {
            return false;
        }
        final Show o = (Show) other;
        // Unknown fields are part of equality, so two Shows with the same known fields but
        // different unrecognised tags are not equal.
        return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.user, o.user) && this.equals(this.ctime, o.ctime) && this.equals(this.type, o.type) && this.equals(this.content, o.content) && this.equals(this.locate, o.locate) && this.equals(this.order, o.order) && this.equals(this.topic, o.topic) && this.equals(this.pnum, o.pnum) && this.equals(this.pv, o.pv) && this.equals(this.rnum, o.rnum) && this.equals(this.thumbs, o.thumbs) && this.equals(this.mythumbinfo, o.mythumbinfo) && this.equals(this.replys, o.replys) && this.equals(this.privacy, o.privacy);
    }

    public int hashCode() {
        // Computed once and cached; 0 means not yet computed
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step is result * 37 + field hash. A null list field adds 1 and any other null
            // field adds 0.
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
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Each set field appends ", name=value" and unset fields are skipped. The first two characters
     * are then replaced by "Show{". With only ctime 5 set this gives "Show{ctime=5}", and with
     * nothing set the empty buffer becomes "Show{}".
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
        if (this.content != null) {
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
        if (this.thumbs != null) {
            builder.append(", thumbs=").append(this.thumbs);
        }
        if (this.mythumbinfo != null) {
            builder.append(", mythumbinfo=").append(this.mythumbinfo);
        }
        if (this.replys != null) {
            builder.append(", replys=").append(this.replys);
        }
        if (this.privacy != null) {
            builder.append(", privacy=").append(this.privacy);
        }
        return builder.replace(0, 2, "Show{").append('}').toString();
    }
}
