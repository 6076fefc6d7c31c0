/*
 * Defines a Wire protobuf message with sixteen fields: an integer id, title and url strings, a
 * repeated Content list, a nested Order, two 64-bit times, a repeated integer list and eight more
 * integers. Instances are built through the Builder or the constructors and hold only final
 * fields, while newBuilder goes back the other way for edits. The nested ActAdapter writes present
 * fields by tag number, then the raw unknown-field bytes, and reads them back into a Builder. Tags
 * with no case, such as 4 and 9, are kept only as unknown fields. equals and hashCode cover all
 * sixteen fields plus those unknown bytes.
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

public final class Act extends Message<Act, Act.Builder> {
    /**
     * The adapter is declared LENGTH_DELIMITED because a message travels as a length-prefixed run
     * of bytes when nested or sent; every size, encode, decode and redact call for Act goes
     * through this instance.
     */
    public static final ProtoAdapter<Act> ADAPTER = new ActAdapter(FieldEncoding.LENGTH_DELIMITED, Act.class);
    /**
     * A field missing from the input stays null after decode; it is not set to these zero or empty
     * defaults.
     */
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
    /**
     * id is the only field written as UINT32 (tag 1), while the other integers use INT32; a value
     * of -1 therefore costs 5 varint bytes for id but 10 for a field such as type.
     */
    public final Integer id;
    public final List<Content> info;
    public final Integer makersex;
    /**
     * Nested message under tag 6; redact replaces it with its own redacted form.
     */
    public final Order order;
    public final Integer pnum;
    public final Integer preawardnum;
    /**
     * Repeated integers under tag 12: encoding goes through asRepeated, and decode appends one
     * element for each tag-12 value it meets.
     */
    public final List<Integer> schools;
    /**
     * starttime and endtime are the only 64-bit fields, written as INT64 under tags 7 and 8.
     */
    public final Long starttime;
    public final Integer takersex;
    public final String title;
    public final Integer totalnum;
    public final Integer type;
    public final String url;

    /**
     * Convenience constructor with no unknown fields: ByteString.EMPTY means encode appends
     * nothing after the known fields.
     */
    public Act(Integer id, String title, List<Content> info, String url, Order order, Long starttime, Long endtime, Integer type, Integer freqlimit, List<Integer> schools, Integer makersex, Integer takersex, Integer totalnum, Integer preawardnum, Integer awardnum, Integer pnum) {
        this(id, title, info, url, order, starttime, endtime, type, freqlimit, schools, makersex, takersex, totalnum, preawardnum, awardnum, pnum, ByteString.EMPTY);
    }

    /**
     * byteString carries the raw bytes of tags the adapter did not recognise and goes to the
     * Message base so they can be written again; the two lists go through immutableCopyOf and
     * every other reference is stored as given.
     */
    public Act(Integer id, String title, List<Content> info, String url, Order order, Long starttime, Long endtime, Integer type, Integer freqlimit, List<Integer> schools, Integer makersex, Integer takersex, Integer totalnum, Integer preawardnum, Integer awardnum, Integer pnum, ByteString byteString) {
        super(byteString);
        this.id = id;
        this.title = title;
        // Wrapping info and schools with immutableCopyOf keeps the message's lists from being
        // changed through its public fields.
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
     * Loads a Builder with every field and the unknown bytes, so calling build() on it unchanged
     * gives an Act equal to this one; redact starts from this.
     */
    public Builder newBuilder() {
        Builder actBuilder = new Builder();
        actBuilder.id = this.id;
        actBuilder.title = this.title;
        // copyOf gives the builder a list of its own, so redactElements in redact can rewrite the
        // entries without touching this message.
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
     * Unknown bytes are compared first, so two Acts with identical known fields but different
     * unrecognised tags are not equal; each field then goes through Message's null-aware equals
     * helper, which compares lists element by element.
     */
    public boolean equals(Object obj) {
        return obj == this ? true : !(obj instanceof Act) ? false : unknownFields().equals(((Act) obj).unknownFields()) && equals(this.id, ((Act) obj).id) && equals(this.title, ((Act) obj).title) && equals(this.info, ((Act) obj).info) && equals(this.url, ((Act) obj).url) && equals(this.order, ((Act) obj).order) && equals(this.starttime, ((Act) obj).starttime) && equals(this.endtime, ((Act) obj).endtime) && equals(this.type, ((Act) obj).type) && equals(this.freqlimit, ((Act) obj).freqlimit) && equals(this.schools, ((Act) obj).schools) && equals(this.makersex, ((Act) obj).makersex) && equals(this.takersex, ((Act) obj).takersex) && equals(this.totalnum, ((Act) obj).totalnum) && equals(this.preawardnum, ((Act) obj).preawardnum) && equals(this.awardnum, ((Act) obj).awardnum) && equals(this.pnum, ((Act) obj).pnum);
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose fields hash to exactly 0 is recomputed on each call, with the same result
        // because every field is final.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Each step adds one field's hash and then multiplies by 37, so position matters:
            // swapping the values of id and pnum changes the result even though the same numbers
            // are involved.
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
            // The last field is added without the trailing multiply.
            hashCode = hashCode + (this.pnum != null ? this.pnum.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Each present field is appended with a leading ", ", and replace then swaps the first two
     * characters for "Act{"; with only id=5 and title "x" set, this gives "Act{id=5, title=x}".
     * When nothing is set, replace clamps its end to the empty length and the result is "Act{}".
     * Empty lists are skipped like nulls, and unknown fields are never printed.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.id != null) {
            stringBuilder.append(", id=").append(this.id);
        }
        if (this.title != null) {
            stringBuilder.append(", title=").append(this.title);
        }
        if (this.info != null && !this.info.isEmpty()) {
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
        if (this.schools != null && !this.schools.isEmpty()) {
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

    /**
     * Mutable staging object whose public fields are set directly or through the fluent setters,
     * each of which returns this; build() accepts any field left null.
     */
    public static final class Builder extends Message.Builder<Act, Builder> {
        public Integer awardnum;
        public Long endtime;
        public Integer freqlimit;
        public Integer id;
        public List<Content> info;
        public Integer makersex;
        public Order order;
        public Integer pnum;
        public Integer preawardnum;
        public List<Integer> schools;
        public Long starttime;
        public Integer takersex;
        public String title;
        public Integer totalnum;
        public Integer type;
        public String url;

        /**
         * The lists start as empty mutable lists so that decode can add elements straight to info
         * and schools, and an Act built without list values gets empty lists rather than null.
         */
        public Builder() {
            this.info = Act.newMutableList();
            this.schools = Act.newMutableList();
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * checkElementsNotNull rejects a list that holds a null element; after that the builder
         * keeps the caller's list object itself, so changes made to that list before build() show
         * up in the result.
         */
        public Builder info(List<Content> info) {
            Act.checkElementsNotNull(info);
            this.info = info;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder order(Order order) {
            this.order = order;
            return this;
        }

        public Builder starttime(Long starttime) {
            this.starttime = starttime;
            return this;
        }

        public Builder endtime(Long endtime) {
            this.endtime = endtime;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder freqlimit(Integer freqlimit) {
            this.freqlimit = freqlimit;
            return this;
        }

        /**
         * Same rule as info: null elements are rejected and the caller's list object is kept as
         * is.
         */
        public Builder schools(List<Integer> schools) {
            Act.checkElementsNotNull(schools);
            this.schools = schools;
            return this;
        }

        public Builder makersex(Integer makersex) {
            this.makersex = makersex;
            return this;
        }

        public Builder takersex(Integer takersex) {
            this.takersex = takersex;
            return this;
        }

        public Builder totalnum(Integer totalnum) {
            this.totalnum = totalnum;
            return this;
        }

        public Builder preawardnum(Integer preawardnum) {
            this.preawardnum = preawardnum;
            return this;
        }

        public Builder awardnum(Integer awardnum) {
            this.awardnum = awardnum;
            return this;
        }

        public Builder pnum(Integer pnum) {
            this.pnum = pnum;
            return this;
        }

        /**
         * buildUnknownFields returns whatever addUnknownField or addUnknownFields collected: the
         * unmatched tags from decode, or the bytes newBuilder copied across.
         */
        public Act build() {
            return new Act(this.id, this.title, this.info, this.url, this.order, this.starttime, this.endtime, this.type, this.freqlimit, this.schools, this.makersex, this.takersex, this.totalnum, this.preawardnum, this.awardnum, this.pnum, buildUnknownFields());
        }
    }

    /**
     * Raw ProtoAdapter subclass: the Object overloads cast and forward to the typed overloads, so
     * passing anything other than an Act throws ClassCastException.
     */
    static final class ActAdapter extends ProtoAdapter {
        ActAdapter(FieldEncoding fieldEncoding, Class cls) {
            super(fieldEncoding, cls);
        }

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
         * Mirrors encode field for field, so a length prefix written ahead of the body matches the
         * bytes that follow. Tags 1 to 15 need a one-byte key and tags 16 to 18 need two bytes, so
         * preawardnum=3 costs 3 bytes while totalnum=3 costs 2.
         */
        public int encodedSize(Act act) {
            int encodedSize = (act.id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, act.id) : 0)
                    + (act.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, act.title) : 0);
            // A repeated field is sized as one tagged entry per element, and an empty list adds 0.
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
            // Unknown bytes are counted at their raw length because encode writes them out
            // verbatim at the end.
            return encodedSize + act.unknownFields().size();
        }

        /**
         * Writes the present fields in ascending tag order and skips nulls; decode does not depend
         * on this order because it dispatches on each tag as it arrives.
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
            // Unrecognised tags kept from an earlier decode are written after the known fields, so
            // passing bytes through this type does not lose them.
            protoWriter.writeBytes(act.unknownFields());
        }

        /**
         * Reads one tag at a time until nextTag returns -1, which marks the end of this message's
         * bytes. When a single-value tag appears twice, the later value wins because the setter
         * overwrites the earlier one.
         */
        public Act decode(ProtoReader protoReader) throws IOException {
            Act.Builder actBuilder = new Act.Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        actBuilder.id(ProtoAdapter.UINT32.decode(protoReader));
                        break;
                    case 2:
                        actBuilder.title(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        // Elements are added straight to the builder's list, which the Builder
                        // constructor made mutable; each occurrence of tag 3 decodes one nested
                        // Content.
                        actBuilder.info.add(Content.ADAPTER.decode(protoReader));
                        break;
                    case 5:
                        actBuilder.url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        actBuilder.order(Order.ADAPTER.decode(protoReader));
                        break;
                    case 7:
                        actBuilder.starttime(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 8:
                        actBuilder.endtime(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 10:
                        actBuilder.type(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 11:
                        actBuilder.freqlimit(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 12:
                        actBuilder.schools.add(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 13:
                        actBuilder.makersex(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 14:
                        actBuilder.takersex(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 15:
                        actBuilder.totalnum(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 16:
                        actBuilder.preawardnum(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 17:
                        actBuilder.awardnum(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 18:
                        actBuilder.pnum(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    // Covers tags 4, 9 and every number the switch does not list:
                    // peekFieldEncoding reports the wire type, the matching raw adapter reads
                    // exactly that value, and it is stored with its tag so that a later encode
                    // reproduces it.
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        actBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // endMessage must receive the token returned by beginMessage to close this message's
            // scope before the builder is built.
            protoReader.endMessage(beginMessage);
            return actBuilder.build();
        }

        /**
         * Starts from newBuilder, redacts each Content in info in place and the nested Order, and
         * drops the unknown bytes; scalar and string fields pass through unchanged, and the act
         * passed in is not modified.
         */
        public Act redact(Act act) {
            Act.Builder newBuilder = act.newBuilder();
            Act.redactElements(newBuilder.info, Content.ADAPTER);
            if (newBuilder.order != null) {
                newBuilder.order = Order.ADAPTER.redact(newBuilder.order);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
