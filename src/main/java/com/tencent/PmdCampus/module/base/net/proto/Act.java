package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.List;

import okio.ByteString;

/**
 * Immutable protobuf message decoded and encoded through ADAPTER. Scalar fields are null when
 * absent on the wire. The DEFAULT_ constants are never applied by the constructor, so readers must
 * fall back to them themselves.
 */
public final class Act extends Message {
    /**
     * LENGTH_DELIMITED because an Act is carried as a length-prefixed nested field wherever
     * another message embeds it.
     */
    public static final ProtoAdapter ADAPTER = new ActAdapter(FieldEncoding.LENGTH_DELIMITED, Act.class);
    public static final Integer DEFAULT_AWARDNUM = Integer.valueOf(0);
    public static final Long DEFAULT_ENDTIME = Long.valueOf(0);
    public static final Integer DEFAULT_FREQLIMIT = Integer.valueOf(0);
    public static final Integer DEFAULT_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_MAKERSEX = Integer.valueOf(0);
    public static final Integer DEFAULT_PNUM = Integer.valueOf(0);
    public static final Integer DEFAULT_PREAWARDNUM = Integer.valueOf(0);
    public static final Long DEFAULT_STARTTIME = Long.valueOf(0);
    public static final Integer DEFAULT_TAKERSEX = Integer.valueOf(0);
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_TOTALNUM = Integer.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    public final Integer awardnum;
    public final Long endtime;
    public final Integer freqlimit;
    public final Integer id;
    public final List info;
    public final Integer makersex;
    public final Order order;
    public final Integer pnum;
    public final Integer preawardnum;
    public final List schools;
    public final Long starttime;
    public final Integer takersex;
    public final String title;
    public final Integer totalnum;
    public final Integer type;
    public final String url;

    /**
     * Builds a message with no unknown fields, as if every field had been recognised on decode.
     */
    public Act(Integer id, String title, List info, String url, Order order, Long starttime, Long endtime, Integer type, Integer freqlimit, List schools, Integer makersex, Integer takersex, Integer totalnum, Integer preawardnum, Integer awardnum, Integer pnum) {
        this(id, title, info, url, order, starttime, endtime, type, freqlimit, schools, makersex, takersex, totalnum, preawardnum, awardnum, pnum, ByteString.EMPTY);
    }

    /**
     * byteString holds the raw bytes of fields the decoder did not recognise, so re-encoding
     * passes them through unchanged. Parameters follow ascending tag order, not field declaration
     * order.
     */
    public Act(Integer id, String title, List info, String url, Order order, Long starttime, Long endtime, Integer type, Integer freqlimit, List schools, Integer makersex, Integer takersex, Integer totalnum, Integer preawardnum, Integer awardnum, Integer pnum, ByteString byteString) {
        super(byteString);
        this.id = id;
        this.title = title;
        // Copied into an immutable list so later edits to the caller's or builder's list cannot
        // change this message.
        this.info = immutableCopyOf("info", info);
        this.url = url;
        this.order = order;
        this.starttime = starttime;
        this.endtime = endtime;
        this.type = type;
        this.freqlimit = freqlimit;
        this.schools = immutableCopyOf("schools", schools);
        this.makersex = makersex;
        this.takersex = takersex;
        this.totalnum = totalnum;
        this.preawardnum = preawardnum;
        this.awardnum = awardnum;
        this.pnum = pnum;
    }

    /**
     * Lists are copied so editing the builder never alters this message. Unknown fields are
     * carried over so they survive a rebuild.
     */
    public Act$Builder newBuilder() {
        Act$Builder actBuilder = new Act$Builder();
        actBuilder.id = this.id;
        actBuilder.title = this.title;
        actBuilder.info = copyOf("info", this.info);
        actBuilder.url = this.url;
        actBuilder.order = this.order;
        actBuilder.starttime = this.starttime;
        actBuilder.endtime = this.endtime;
        actBuilder.type = this.type;
        actBuilder.freqlimit = this.freqlimit;
        actBuilder.schools = copyOf("schools", this.schools);
        actBuilder.makersex = this.makersex;
        actBuilder.takersex = this.takersex;
        actBuilder.totalnum = this.totalnum;
        actBuilder.preawardnum = this.preawardnum;
        actBuilder.awardnum = this.awardnum;
        actBuilder.pnum = this.pnum;
        actBuilder.addUnknownFields(unknownFields());
        return actBuilder;
    }

    /**
     * Unknown fields take part in equality: two messages with the same known fields but different
     * unrecognised bytes are not equal.
     */
    public boolean equals(Object obj) {
        return obj == this ? true : !(obj instanceof Act) ? false : unknownFields().equals(((Act) obj).unknownFields()) && equals(this.id, ((Act) obj).id) && equals(this.title, ((Act) obj).title) && equals(this.info, ((Act) obj).info) && equals(this.url, ((Act) obj).url) && equals(this.order, ((Act) obj).order) && equals(this.starttime, ((Act) obj).starttime) && equals(this.endtime, ((Act) obj).endtime) && equals(this.type, ((Act) obj).type) && equals(this.freqlimit, ((Act) obj).freqlimit) && equals(this.schools, ((Act) obj).schools) && equals(this.makersex, ((Act) obj).makersex) && equals(this.takersex, ((Act) obj).takersex) && equals(this.totalnum, ((Act) obj).totalnum) && equals(this.preawardnum, ((Act) obj).preawardnum) && equals(this.awardnum, ((Act) obj).awardnum) && equals(this.pnum, ((Act) obj).pnum);
    }

    /**
     * The hash is cached in the inherited field, where 0 means not yet computed, so a message
     * whose hash really is 0 recomputes on every call. Each step is (acc + field) * 37. With only
     * id = 2 set and an unknown-field hash of U, that gives ((U*37 + 2) * 37) * 37^14 over the
     * remaining null fields.
     */
    public int hashCode() {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            hashCode = unknownFields().hashCode() * 37;
            hashCode = (hashCode + (this.id != null ? this.id.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.title != null ? this.title.hashCode() : 0)) * 37;
            // repeated fields contribute 1 when absent
            hashCode = (hashCode + (this.info != null ? this.info.hashCode() : 1)) * 37;
            hashCode = (hashCode + (this.url != null ? this.url.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.order != null ? this.order.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.starttime != null ? this.starttime.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.endtime != null ? this.endtime.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.type != null ? this.type.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.freqlimit != null ? this.freqlimit.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.schools != null ? this.schools.hashCode() : 1)) * 37;
            hashCode = (hashCode + (this.makersex != null ? this.makersex.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.takersex != null ? this.takersex.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.totalnum != null ? this.totalnum.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.preawardnum != null ? this.preawardnum.hashCode() : 0)) * 37;
            hashCode = (hashCode + (this.awardnum != null ? this.awardnum.hashCode() : 0)) * 37;
            // The last field is added without the trailing * 37.
            hashCode = hashCode + (this.pnum != null ? this.pnum.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Every present field is written with a leading ", ". The final replace swaps the first of
     * these for "Act{". With no fields set the buffer is empty and replace just inserts, giving
     * "Act{}".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.id != null) {
            stringBuilder.append(", id=").append(this.id);
        }
        if (this.title != null) {
            stringBuilder.append(", title=").append(this.title);
        }
        if (this.info != null) {
            stringBuilder.append(", info=").append(this.info);
        }
        if (this.url != null) {
            stringBuilder.append(", url=").append(this.url);
        }
        if (this.order != null) {
            stringBuilder.append(", order=").append(this.order);
        }
        if (this.starttime != null) {
            stringBuilder.append(", starttime=").append(this.starttime);
        }
        if (this.endtime != null) {
            stringBuilder.append(", endtime=").append(this.endtime);
        }
        if (this.type != null) {
            stringBuilder.append(", type=").append(this.type);
        }
        if (this.freqlimit != null) {
            stringBuilder.append(", freqlimit=").append(this.freqlimit);
        }
        if (this.schools != null) {
            stringBuilder.append(", schools=").append(this.schools);
        }
        if (this.makersex != null) {
            stringBuilder.append(", makersex=").append(this.makersex);
        }
        if (this.takersex != null) {
            stringBuilder.append(", takersex=").append(this.takersex);
        }
        if (this.totalnum != null) {
            stringBuilder.append(", totalnum=").append(this.totalnum);
        }
        if (this.preawardnum != null) {
            stringBuilder.append(", preawardnum=").append(this.preawardnum);
        }
        if (this.awardnum != null) {
            stringBuilder.append(", awardnum=").append(this.awardnum);
        }
        if (this.pnum != null) {
            stringBuilder.append(", pnum=").append(this.pnum);
        }
        return stringBuilder.replace(0, 2, "Act{").append('}').toString();
    }
}
