/*
 * Immutable value type for a message with sender and receiver user info, a creation time, an
 * identifier, a sequence number, a type, a status and an opaque byte body, encoded as protobuf
 * through the shared ADAPTER. Instances come from the constructors or from Builder.build.
 * newBuilder copies every field plus the unknown fields back into a Builder so that a changed copy
 * can be made. equals, hashCode and toString treat each of the eight fields as optional, with null
 * meaning absent.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AidMsg extends Message<AidMsg, AidMsg.Builder> {
    public static final String DEFAULT_CID = "";
    public static final ProtoAdapter<AidMsg> ADAPTER = new AidMsgAdapter(FieldEncoding.LENGTH_DELIMITED, AidMsg.class);
    /**
     * Neither the constructors nor Builder.build put these defaults in place, so a field left
     * unset stays null and the adapter leaves it out of the encoding.
     */
    public static final Long DEFAULT_CTIME = Long.valueOf(0);
    public static final Long DEFAULT_SEQ = Long.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    public static final ByteString DEFAULT_BODY = ByteString.EMPTY;
    private static final long serialVersionUID = 0;
    public final UserInfo sender;
    public final Long ctime;
    public final UserInfo receiver;
    public final String cid;
    public final Long seq;
    public final Integer type;
    public final Integer status;
    public final ByteString body;

    /**
     * Convenience form with no unknown fields, for building a fresh message in code.
     */
    public AidMsg(UserInfo sender, Long ctime, UserInfo receiver, String cid, Long seq, Integer type, Integer status, ByteString body) {
        this(sender, ctime, receiver, cid, seq, type, status, body, ByteString.EMPTY);
    }

    /**
     * Each field is stored exactly as passed, null included, and nothing is checked here.
     */
    public AidMsg(UserInfo sender, Long ctime, UserInfo receiver, String cid, Long seq, Integer type, Integer status, ByteString body, ByteString unknownFields) {
        super(unknownFields);
        this.sender = sender;
        this.ctime = ctime;
        this.receiver = receiver;
        this.cid = cid;
        this.seq = seq;
        this.type = type;
        this.status = status;
        this.body = body;
    }

    /**
     * Unknown fields are carried over too, so a round trip through newBuilder and build keeps data
     * from tags that this class does not declare.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sender = this.sender;
        builder.ctime = this.ctime;
        builder.receiver = this.receiver;
        builder.cid = this.cid;
        builder.seq = this.seq;
        builder.type = this.type;
        builder.status = this.status;
        builder.body = this.body;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AidMsg)) {
            return false;
        }
        AidMsg o = (AidMsg) other;
        // Unknown fields take part, so two messages with the same eight fields but different extra
        // tags are not equal.
        return equals(unknownFields(), o.unknownFields()) && equals(this.sender, o.sender) && equals(this.ctime, o.ctime) && equals(this.receiver, o.receiver) && equals(this.cid, o.cid) && equals(this.seq, o.seq) && equals(this.type, o.type) && equals(this.status, o.status) && equals(this.body, o.body);
    }

    public int hashCode() {
        // Cached in the inherited field; 0 means not yet computed
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int bodyHash;
        // Null fields add 0, so a message with every field null hashes to
        // unknownFields().hashCode() times 37 to the eighth power, wrapping on int overflow.
        int hashCode = ((((((((((((((unknownFields().hashCode() * 37) + (this.sender != null ? this.sender.hashCode() : 0)) * 37) + (this.ctime != null ? this.ctime.hashCode() : 0)) * 37) + (this.receiver != null ? this.receiver.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.seq != null ? this.seq.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37) + (this.status != null ? this.status.hashCode() : 0)) * 37;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
        } else {
            bodyHash = 0;
        }
        result = hashCode + bodyHash;
        // A result that happens to be 0 is stored but looks the same as not yet computed, so it is
        // computed again on every call.
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Each present field is prefixed with a comma and a space, and the final replace swaps the
        // first such prefix for the opening text.
        StringBuilder builder = new StringBuilder();
        if (this.sender != null) {
            builder.append(", sender=").append(this.sender);
        }
        if (this.ctime != null) {
            builder.append(", ctime=").append(this.ctime);
        }
        if (this.receiver != null) {
            builder.append(", receiver=").append(this.receiver);
        }
        if (this.cid != null) {
            builder.append(", cid=").append(this.cid);
        }
        if (this.seq != null) {
            builder.append(", seq=").append(this.seq);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.status != null) {
            builder.append(", status=").append(this.status);
        }
        if (this.body != null) {
            builder.append(", body=").append(this.body);
        }
        // With every field null the buffer is empty, replace clamps to the empty range and the
        // result is AidMsg{}; with only seq set to 7, ", seq=7" becomes AidMsg{seq=7}.
        return builder.replace(0, 2, "AidMsg{").append('}').toString();
    }

    /**
     * Mutable staging area with no locking. The setters return the builder for chaining, and the
     * public fields may also be assigned directly, as the adapter's redact does.
     */
    public static final class Builder extends Message.Builder<AidMsg, Builder> {
        public ByteString body;
        public String cid;
        public Long ctime;
        public UserInfo receiver;
        public UserInfo sender;
        public Long seq;
        public Integer status;
        public Integer type;

        public Builder sender(UserInfo sender) {
            this.sender = sender;
            return this;
        }

        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder receiver(UserInfo receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        /**
         * Each call makes a new message from the current values, so the builder can be reused for
         * further variants.
         */
        public AidMsg build() {
            return new AidMsg(this.sender, this.ctime, this.receiver, this.cid, this.seq, this.type, this.status, this.body, buildUnknownFields());
        }
    }
}
