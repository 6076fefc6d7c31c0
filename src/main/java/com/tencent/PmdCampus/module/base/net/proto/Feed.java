/*
 * Immutable protobuf message holding five nullable fields: a user, a 64-bit ctm, a 32-bit type, a
 * raw byte body and a source string. Unset fields stay null. Instances come either from the
 * constructors or from setting fields on Builder and calling build(), which also carries any
 * unknown fields collected during decoding. The shared ADAPTER, a FeedAdapter, converts between
 * this class and wire bytes. newBuilder() copies every field back into a Builder, so a message is
 * changed by rebuilding rather than by mutating it.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class Feed extends Message<Feed, Feed.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Single shared adapter used to encode and decode; the length-delimited encoding means an
     * embedded Feed is written with a byte-length prefix.
     */
    public static final ProtoAdapter<Feed> ADAPTER = new FeedAdapter(FieldEncoding.LENGTH_DELIMITED, Feed.class);
    public static final Long DEFAULT_CTM = Long.valueOf(0);
    public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BODY = ByteString.EMPTY;
    public static final String DEFAULT_SOURCE = "";

    public final UserInfo user;

    public final Long ctm;

    public final Integer type;

    public final ByteString body;

    public final String source;

    public Feed(UserInfo userInfo, Long ctm, Integer type, ByteString body, String source) {
        // Messages created outside decoding start with empty unknown-field bytes.
        this(userInfo, ctm, type, body, source, ByteString.EMPTY);
    }

    public Feed(UserInfo userInfo, Long ctm, Integer type, ByteString body, String source, ByteString unknownFields) {
        super(unknownFields);
        this.user = userInfo;
        this.ctm = ctm;
        this.type = type;
        this.body = body;
        this.source = source;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = this.user;
        builder.ctm = this.ctm;
        builder.type = this.type;
        builder.body = this.body;
        builder.source = this.source;
        // Unknown fields travel with the builder so that a rebuilt message re-encodes bytes it did
        // not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Feed)) {
            return false;
        }
        Feed feed = (Feed) obj;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        if (unknownFields().equals(feed.unknownFields()) && equals(this.user, feed.user) && equals(this.ctm, feed.ctm) && equals(this.type, feed.type) && equals(this.body, feed.body) && equals(this.source, feed.source)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, so a message
        // whose hash really is 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        // Each step multiplies by 37 and adds the next field's hash, with null fields adding 0, in
        // int arithmetic that may wrap; the result is
        // ((((u*37+user)*37+ctm)*37+type)*37+body)*37+source, where u is the unknown-fields hash.
        hashCode2 = ((this.user != null ? this.user.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37;
        if (this.ctm != null) {
            hashCode3 = this.ctm.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode = (hashCode2 + hashCode3) * 37;
        if (this.type != null) {
            hashCode4 = this.type.hashCode();
        } else {
            hashCode4 = 0;
        }
        hashCode4 = (hashCode + hashCode4) * 37;
        if (this.body != null) {
            hashCode5 = this.body.hashCode();
        } else {
            hashCode5 = 0;
        }
        hashCode4 = (hashCode4 + hashCode5) * 37;
        if (this.source != null) {
            hashCode = this.source.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = hashCode4 + hashCode;
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.user != null) {
            stringBuilder.append(", user=").append(this.user);
        }
        if (this.ctm != null) {
            stringBuilder.append(", ctm=").append(this.ctm);
        }
        if (this.type != null) {
            stringBuilder.append(", type=").append(this.type);
        }
        if (this.body != null) {
            stringBuilder.append(", body=").append(this.body);
        }
        if (this.source != null) {
            stringBuilder.append(", source=").append(this.source);
        }
        // Every part begins with ", ", so replacing the first two characters with "Feed{" drops
        // the leading separator; for example ctm=5 alone gives ", ctm=5" and then "Feed{ctm=5}",
        // and with every field null the empty builder becomes "Feed{}".
        return stringBuilder.replace(0, 2, "Feed{").append('}').toString();
    }

    /**
     * Mutable fluent builder; each setter stores its value as given and returns the same builder
     * so calls can be chained.
     */
    public static final class Builder extends Message.Builder<Feed, Builder> {
        public UserInfo user;
        public Long ctm;
        public Integer type;
        public ByteString body;
        public String source;

        public Builder user(UserInfo userInfo) {
            this.user = userInfo;
            return this;
        }

        public Builder ctm(Long ctm) {
            this.ctm = ctm;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder body(ByteString byteString) {
            this.body = byteString;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Feed build() {
            // Passes along unknown fields gathered by addUnknownField during decoding or copied in
            // by newBuilder.
            return new Feed(this.user, this.ctm, this.type, this.body, this.source, buildUnknownFields());
        }
    }
}
