/*
 * Defines an immutable protobuf message with a command number, two required identity strings, nine
 * optional metadata fields and an opaque byte payload, together with its Wire codec and builder.
 * The static ADAPTER converts instances to wire bytes and back. Its decode fills a Builder tag by
 * tag and then calls build, which rejects input lacking cmd, uid or sid. Its encode and
 * encodedSize walk the same fields under the same null checks. Tags the decoder does not recognise
 * are kept as unknown fields and written back out on re-encode. newBuilder copies an instance into
 * a Builder so one field can be changed and a new message built, while equals and hashCode cover
 * all twelve fields plus the unknown bytes.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field is final and set once in the constructor, so instances never change after creation;
 * a null field means the tag was absent, not that it holds its default value.
 */
public final class CommReq extends Message {
    /**
     * Declared LENGTH_DELIMITED, the wire encoding protobuf uses for embedded messages; all
     * encoding, sizing and decoding of this type goes through this adapter.
     */
    public static final ProtoAdapter<CommReq> ADAPTER = new ProtoAdapter<CommReq>(FieldEncoding.LENGTH_DELIMITED, CommReq.class) {
        public void encode (ProtoWriter writer, CommReq value) throws IOException {
            // Tags 1 to 3 are written without a null check because Builder.build refuses to create
            // a message where any of them is null.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cmd);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sid);
            // Optional fields are emitted only when set, so a null field costs no bytes and the
            // receiver sees the tag as absent.
            if (value.seq != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.seq);
            }

            if (value.rid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rid);
            }

            if (value.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.platform);
            }

            if (value.device != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.device);
            }

            if (value.version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.version);
            }

            if (value.utype != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.utype);
            }

            if (value.skey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.skey);
            }

            if (value.channel != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.channel);
            }

            // body (tag 9) is written after tags 10 to 12; protobuf readers accept fields in any
            // order, and decode below matches on the tag number, not on position.
            if (value.body != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.body);
            }

            // Re-emits every tag captured as unknown during decoding, so a message that is decoded
            // and encoded again keeps fields this class does not declare.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize (CommReq value) {
            // Must add up exactly what encode writes, under the same null checks, because the
            // length prefix written before an embedded copy comes from this sum; when adding a
            // field, change encode, this sum and decode together.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.cmd) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.sid) + (value.seq != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.seq) : 0) + (value.rid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.rid) : 0) + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.platform) : 0) + (value.device != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.device) : 0) + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.version) : 0) + (value.utype != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.utype) : 0) + (value.skey != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.skey) : 0) + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.channel) : 0) + (value.body != null ? ProtoAdapter.BYTES.encodedSizeWithTag(9, value.body) : 0) + value.unknownFields().size();
        }

        public CommReq decode (ProtoReader reader) throws IOException {
            CommReq.Builder builder = new CommReq.Builder();
            // The token from beginMessage must be passed back to endMessage once nextTag reports
            // the end of this message.
            long token = reader.beginMessage();

            while (true) {
                int tag;
                tag = reader.nextTag();
                // nextTag returns -1 at the end of the message; only then is the builder built, so
                // a payload missing tag 1, 2 or 3 fails to decode here with the exception from
                // build.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag that appears twice overwrites the earlier value because each case just
                // calls the setter again; for example tag 2 read as "a" and then "b" leaves uid as
                // "b".
                switch (tag) {
                    case 1:
                        builder.cmd(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.uid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.sid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // UINT64 decodes into a signed Long, so values above Long.MAX_VALUE come
                        // out negative; encode writes the same bits back, so the round trip is
                        // lossless.
                        builder.seq(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.rid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.platform(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.device(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.version(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.body(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 10:
                        builder.utype(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.skey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.channel(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored in the builder, so no bytes are lost and encode can write them
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        // Produces a copy with the unknown fields dropped; every declared field is carried over
        // unchanged through newBuilder, and build runs its required-field check again.
        public CommReq redact (CommReq value) {
            CommReq.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Proto default values; decode never fills these in, so an absent optional tag leaves the
     * field null rather than equal to its default.
     */
    public static final Integer DEFAULT_CMD = 0;
    public static final String DEFAULT_UID = "";
    public static final String DEFAULT_SID = "";
    public static final Long DEFAULT_SEQ = 0L;
    public static final String DEFAULT_RID = "";
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final String DEFAULT_DEVICE = "";
    public static final String DEFAULT_VERSION = "";
    public static final Integer DEFAULT_UTYPE = 0;
    public static final String DEFAULT_SKEY = "";
    public static final String DEFAULT_CHANNEL = "";
    /**
     * Assigned in the static block at the end of the class instead of inline.
     */
    public static final ByteString DEFAULT_BODY;
    private static final long serialVersionUID = 0L;
    public final Integer cmd;
    public final String uid;
    public final String sid;
    public final Long seq;
    public final String rid;
    public final Integer platform;
    public final String device;
    public final String version;
    public final Integer utype;
    public final String skey;
    public final String channel;
    public final ByteString body;

    /**
     * Shortcut for a message with no unknown fields: it passes ByteString.EMPTY to the full
     * constructor.
     */
    public CommReq(Integer cmd, String uid, String sid, Long seq, String rid, Integer platform, String device, String version, Integer utype, String skey, String channel, ByteString body) {
        this(cmd, uid, sid, seq, rid, platform, device, version, utype, skey, channel, body, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given with no null check, so only Builder.build enforces the
     * required fields; unknownFields is handed to the Message superclass.
     */
    public CommReq(Integer cmd, String uid, String sid, Long seq, String rid, Integer platform, String device, String version, Integer utype, String skey, String channel, ByteString body, ByteString unknownFields) {
        super(unknownFields);
        this.cmd = cmd;
        this.uid = uid;
        this.sid = sid;
        this.seq = seq;
        this.rid = rid;
        this.platform = platform;
        this.device = device;
        this.version = version;
        this.utype = utype;
        this.skey = skey;
        this.channel = channel;
        this.body = body;
    }

    /**
     * Copies field references, which is enough because Integer, Long, String and ByteString are
     * immutable; the unknown bytes are added too, so a message rebuilt from this builder
     * re-encodes them.
     */
    public CommReq.Builder newBuilder() {
        CommReq.Builder builder = new CommReq.Builder();
        builder.cmd = this.cmd;
        builder.uid = this.uid;
        builder.sid = this.sid;
        builder.seq = this.seq;
        builder.rid = this.rid;
        builder.platform = this.platform;
        builder.device = this.device;
        builder.version = this.version;
        builder.utype = this.utype;
        builder.skey = this.skey;
        builder.channel = this.channel;
        builder.body = this.body;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CommReq)) {
            return false;
        } else {
            CommReq o = (CommReq) other;
            // Unknown fields are compared first, so two messages with identical declared fields
            // but different unknown bytes are not equal; the fields are then compared in
            // declaration order.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.cmd, o.cmd) && this.equals(this.uid, o.uid) && this.equals(this.sid, o.sid) && this.equals(this.seq, o.seq) && this.equals(this.rid, o.rid) && this.equals(this.platform, o.platform) && this.equals(this.device, o.device) && this.equals(this.version, o.version) && this.equals(this.utype, o.utype) && this.equals(this.skey, o.skey) && this.equals(this.channel, o.channel) && this.equals(this.body, o.body);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 just recomputes it on every call, and caching is sound
        // only because every field is final.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running total by 37 before adding the next field's hash,
            // with nulls counting 0 and int arithmetic wrapping on overflow; the unknown-field
            // hash ends up multiplied by 37 twelve times, and body, added last, not at all, so
            // reordering the steps changes the result.
            int hash = this.unknownFields().hashCode() * 37;
            int fieldHash;
            if (this.cmd != null) {
                fieldHash = this.cmd.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.uid != null) {
                fieldHash = this.uid.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.sid != null) {
                fieldHash = this.sid.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.seq != null) {
                fieldHash = this.seq.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.rid != null) {
                fieldHash = this.rid.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.platform != null) {
                fieldHash = this.platform.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.device != null) {
                fieldHash = this.device.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.version != null) {
                fieldHash = this.version.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.utype != null) {
                fieldHash = this.utype.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.skey != null) {
                fieldHash = this.skey.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.channel != null) {
                fieldHash = this.channel.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if (this.body != null) {
                fieldHash = this.body.hashCode();
            } else {
                fieldHash = 0;
            }

            result = hash + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed with ", ".
        if (this.cmd != null) {
            builder.append(", cmd=").append(this.cmd);
        }

        if (this.uid != null) {
            builder.append(", uid=").append(this.uid);
        }

        if (this.sid != null) {
            builder.append(", sid=").append(this.sid);
        }

        if (this.seq != null) {
            builder.append(", seq=").append(this.seq);
        }

        if (this.rid != null) {
            builder.append(", rid=").append(this.rid);
        }

        if (this.platform != null) {
            builder.append(", platform=").append(this.platform);
        }

        if (this.device != null) {
            builder.append(", device=").append(this.device);
        }

        if (this.version != null) {
            builder.append(", version=").append(this.version);
        }

        if (this.utype != null) {
            builder.append(", utype=").append(this.utype);
        }

        if (this.skey != null) {
            builder.append(", skey=").append(this.skey);
        }

        if (this.channel != null) {
            builder.append(", channel=").append(this.channel);
        }

        if (this.body != null) {
            builder.append(", body=").append(this.body);
        }

        // replace(0, 2, ...) swaps the first ", " for the class prefix: cmd=5 and uid=a give ",
        // cmd=5, uid=a" and then "CommReq{cmd=5, uid=a}"; with every field null the buffer is
        // empty, replace clamps its end to the length, and the result is "CommReq{}".
        return builder.replace(0, 2, "CommReq{").append('}').toString();
    }

    static {
        DEFAULT_BODY = ByteString.EMPTY;
    }

    /**
     * Mutable collector of field values; each setter returns this for chaining and accepts null to
     * clear a field.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Integer cmd;
        public String uid;
        public String sid;
        public Long seq;
        public String rid;
        public Integer platform;
        public String device;
        public String version;
        public Integer utype;
        public String skey;
        public String channel;
        public ByteString body;

        public Builder() {
        }

        public CommReq.Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        public CommReq.Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public CommReq.Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public CommReq.Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public CommReq.Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public CommReq.Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public CommReq.Builder device(String device) {
            this.device = device;
            return this;
        }

        public CommReq.Builder version(String version) {
            this.version = version;
            return this;
        }

        public CommReq.Builder utype(Integer utype) {
            this.utype = utype;
            return this;
        }

        public CommReq.Builder skey(String skey) {
            this.skey = skey;
            return this;
        }

        public CommReq.Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public CommReq.Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        public CommReq build() {
            // Only cmd, uid and sid are checked, so the nine other fields may stay null; otherwise
            // missingRequiredFields builds an exception naming whichever of the three are null,
            // and build throws it.
            if (this.cmd != null && this.uid != null && this.sid != null) {
                return new CommReq(this.cmd, this.uid, this.sid, this.seq, this.rid, this.platform, this.device, this.version, this.utype, this.skey, this.channel, this.body, this.buildUnknownFields());
            } else {
                throw CommReq.missingRequiredFields(this.cmd, "cmd", this.uid, "uid", this.sid, "sid");
            }
        }
    }
}
