/*
 * Defines an immutable protobuf message holding two required integers (result and cmd), four
 * optional strings, an optional unsigned 64-bit seq and an optional byte payload, with its Wire
 * codec and builder. The static ADAPTER's decode collects tags into a Builder and calls build,
 * which throws when result or cmd is missing. Its encode and encodedSize walk the same fields
 * under matching null checks. Unrecognised tags survive a decode and re-encode as unknown fields.
 * newBuilder copies an instance back into a Builder so a changed copy can be built, and equals and
 * hashCode include the unknown bytes alongside all eight fields.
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
 * Fields are final and fixed at construction; null means the tag was absent on the wire.
 */
public final class CommRsp extends Message {
    public static final ProtoAdapter<CommRsp> ADAPTER = new ProtoAdapter<CommRsp>(FieldEncoding.LENGTH_DELIMITED, CommRsp.class) {
        public void encode (ProtoWriter writer, CommRsp value) throws IOException {
            // result and cmd are written unguarded because Builder.build never produces a message
            // where either is null.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cmd);
            // Optional fields cost no bytes when null and are seen as absent by the receiver.
            if (value.uid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid);
            }

            if (value.errmsg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.errmsg);
            }

            if (value.rid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rid);
            }

            if (value.euid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.euid);
            }

            if (value.seq != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.seq);
            }

            // body (tag 6) is written after tags 7 and 8; field order on the wire does not matter
            // to protobuf readers, and decode matches on the tag number.
            if (value.body != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.body);
            }

            // Writes back the raw bytes of tags kept as unknown during decoding.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize (CommRsp value) {
            // Must equal the byte count encode produces, under the same null checks, since it
            // supplies the length prefix for an embedded copy; change encode, this sum and decode
            // together.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.result) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.cmd) + (value.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid) : 0) + (value.errmsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.errmsg) : 0) + (value.rid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.rid) : 0) + (value.euid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.euid) : 0) + (value.seq != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.seq) : 0) + (value.body != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.body) : 0) + value.unknownFields().size();
        }

        public CommRsp decode (ProtoReader reader) throws IOException {
            CommRsp.Builder builder = new CommRsp.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // At the end of the message (-1) the builder is built, so a payload without tag 1
                // or 2 fails to decode here.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A repeated tag overwrites the earlier value, so the last occurrence wins; for
                // example tag 4 read as "x" then "y" leaves errmsg as "y".
                switch (tag) {
                    case 1:
                        builder.result(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.cmd(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.uid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.errmsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.rid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.body(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 7:
                        builder.euid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        // UINT64 maps into a signed Long: values above Long.MAX_VALUE read as
                        // negative but encode back to the same bits.
                        builder.seq(ProtoAdapter.UINT64.decode(reader));
                        break;
                    default:
                        // Unknown tags are decoded raw for their wire type and stored, keeping
                        // them for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        // Drops only the unknown fields; every declared field is copied unchanged, and build
        // re-checks result and cmd.
        public CommRsp redact (CommRsp value) {
            CommRsp.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    };
    /**
     * Proto default values that decode never applies: an absent optional tag leaves its field
     * null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final Integer DEFAULT_CMD = 0;
    public static final String DEFAULT_UID = "";
    public static final String DEFAULT_ERRMSG = "";
    public static final String DEFAULT_RID = "";
    public static final String DEFAULT_EUID = "";
    public static final Long DEFAULT_SEQ = 0L;
    /**
     * Assigned in the static block at the end of the class.
     */
    public static final ByteString DEFAULT_BODY;
    private static final long serialVersionUID = 0L;
    public final Integer result;
    public final Integer cmd;
    public final String uid;
    public final String errmsg;
    public final String rid;
    public final String euid;
    public final Long seq;
    public final ByteString body;

    /**
     * Creates a message with no unknown fields by passing ByteString.EMPTY to the full
     * constructor.
     */
    public CommRsp(Integer result, Integer cmd, String uid, String errmsg, String rid, String euid, Long seq, ByteString body) {
        this(result, cmd, uid, errmsg, rid, euid, seq, body, ByteString.EMPTY);
    }

    /**
     * Accepts nulls without checking; the required-field rule lives only in Builder.build.
     */
    public CommRsp(Integer result, Integer cmd, String uid, String errmsg, String rid, String euid, Long seq, ByteString body, ByteString unknownFields) {
        super(unknownFields);
        this.result = result;
        this.cmd = cmd;
        this.uid = uid;
        this.errmsg = errmsg;
        this.rid = rid;
        this.euid = euid;
        this.seq = seq;
        this.body = body;
    }

    /**
     * Sharing references is enough because every field type is immutable; the unknown bytes are
     * added so a rebuilt message still re-encodes them.
     */
    public CommRsp.Builder newBuilder() {
        CommRsp.Builder builder = new CommRsp.Builder();
        builder.result = this.result;
        builder.cmd = this.cmd;
        builder.uid = this.uid;
        builder.errmsg = this.errmsg;
        builder.rid = this.rid;
        builder.euid = this.euid;
        builder.seq = this.seq;
        builder.body = this.body;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CommRsp)) {
            return false;
        } else {
            CommRsp o = (CommRsp) other;
            // Unknown fields take part in equality, so messages differing only in unrecognised
            // tags are not equal.
            return this.equals(this.unknownFields(), o.unknownFields()) && this.equals(this.result, o.result) && this.equals(this.cmd, o.cmd) && this.equals(this.uid, o.uid) && this.equals(this.errmsg, o.errmsg) && this.equals(this.rid, o.rid) && this.equals(this.euid, o.euid) && this.equals(this.seq, o.seq) && this.equals(this.body, o.body);
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field with 0 as the "not computed" marker; a true hash
        // of 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // The unknown-field hash is multiplied by 37 eight times in total, result seven times,
            // and body, added last, not at all; nulls count 0 and overflow wraps.
            int hash = this.unknownFields().hashCode() * 37;
            int fieldHash = 0;
            if (this.result != null) {
                fieldHash = this.result.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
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
            if (this.errmsg != null) {
                fieldHash = this.errmsg.hashCode();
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
            if (this.euid != null) {
                fieldHash = this.euid.hashCode();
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
        if (this.result != null) {
            builder.append(", result=").append(this.result);
        }

        if (this.cmd != null) {
            builder.append(", cmd=").append(this.cmd);
        }

        if (this.uid != null) {
            builder.append(", uid=").append(this.uid);
        }

        if (this.errmsg != null) {
            builder.append(", errmsg=").append(this.errmsg);
        }

        if (this.rid != null) {
            builder.append(", rid=").append(this.rid);
        }

        if (this.euid != null) {
            builder.append(", euid=").append(this.euid);
        }

        if (this.seq != null) {
            builder.append(", seq=").append(this.seq);
        }

        if (this.body != null) {
            builder.append(", body=").append(this.body);
        }

        // The first ", " is replaced by the class prefix: result=0 and cmd=3 give ", result=0,
        // cmd=3" and then "CommRsp{result=0, cmd=3}"; an all-null message prints "CommRsp{}"
        // because replace clamps its end to the empty buffer.
        return builder.replace(0, 2, "CommRsp{").append('}').toString();
    }

    static {
        DEFAULT_BODY = ByteString.EMPTY;
    }

    /**
     * Mutable collector; setters return this for chaining and accept null to clear a field.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Integer result;
        public Integer cmd;
        public String uid;
        public String errmsg;
        public String rid;
        public String euid;
        public Long seq;
        public ByteString body;

        public Builder() {
        }

        public CommRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public CommRsp.Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        public CommRsp.Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public CommRsp.Builder errmsg(String errmsg) {
            this.errmsg = errmsg;
            return this;
        }

        public CommRsp.Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public CommRsp.Builder euid(String euid) {
            this.euid = euid;
            return this;
        }

        public CommRsp.Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public CommRsp.Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        public CommRsp build() {
            // Only result and cmd are required, so the six other fields may stay null; if either
            // is null, missingRequiredFields builds an exception naming the missing ones, and
            // build throws it.
            if (this.result != null && this.cmd != null) {
                return new CommRsp(this.result, this.cmd, this.uid, this.errmsg, this.rid, this.euid, this.seq, this.body, this.buildUnknownFields());
            } else {
                throw CommRsp.missingRequiredFields(this.result, "result", this.cmd, "cmd");
            }
        }
    }
}
