/*
 * Immutable message pairing a group chat with announcement content, both nested messages that may
 * be null, encoded through ADAPTER under tags 1 and 2. newBuilder and Builder.build convert
 * between the message and a mutable copy, and unknown fields travel with both.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class AnnounceMsg extends Message<AnnounceMsg, AnnounceMsg.Builder> {
    public static final ProtoAdapter<AnnounceMsg> ADAPTER = new AnnounceMsgAdapter(FieldEncoding.LENGTH_DELIMITED, AnnounceMsg.class);
    private static final long serialVersionUID = 0;
    public final GroupChat gchat;
    public final Content announce;

    public AnnounceMsg(GroupChat gchat, Content announce) {
        this(gchat, announce, ByteString.EMPTY);
    }

    /**
     * Both values are stored as passed, with null meaning absent, and unknownFields holds bytes
     * from tags that this class does not declare.
     */
    public AnnounceMsg(GroupChat gchat, Content announce, ByteString unknownFields) {
        super(unknownFields);
        this.gchat = gchat;
        this.announce = announce;
    }

    /**
     * Copies both fields and the unknown fields, so building straight from it gives an equal
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gchat = this.gchat;
        builder.announce = this.announce;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AnnounceMsg)) {
            return false;
        }
        AnnounceMsg o = (AnnounceMsg) other;
        // Unknown fields count toward equality.
        return equals(unknownFields(), o.unknownFields()) && equals(this.gchat, o.gchat) && equals(this.announce, o.announce);
    }

    public int hashCode() {
        // Cached in the inherited field; 0 means not yet computed
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With both fields null this is unknownFields().hashCode() times 37 squared; a computed 0
        // is never served from the cache.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.gchat != null ? this.gchat.hashCode() : 0)) * 37) + (this.announce != null ? this.announce.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.gchat != null) {
            builder.append(", gchat=").append(this.gchat);
        }
        if (this.announce != null) {
            builder.append(", announce=").append(this.announce);
        }
        // Drops the comma and space in front of the first present field; with none present the
        // result is AnnounceMsg{}.
        return builder.replace(0, 2, "AnnounceMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AnnounceMsg, Builder> {
        public Content announce;
        public GroupChat gchat;

        public Builder gchat(GroupChat gchat) {
            this.gchat = gchat;
            return this;
        }

        public Builder announce(Content announce) {
            this.announce = announce;
            return this;
        }

        /**
         * Fields left unset stay null.
         */
        public AnnounceMsg build() {
            return new AnnounceMsg(this.gchat, this.announce, buildUnknownFields());
        }
    }
}
