/*
 * Represents one follower record as a Wire protobuf message with five fields: a nested UserInfo at
 * tag 1, repeated Content at tag 2, an int64 ptime at tag 3, a string openid at tag 4 and repeated
 * Coupon at tag 5. ADAPTER writes the non-null fields in tag order, followed by any unknown-field
 * bytes. It reads them back into a Builder, whose build produces an instance. newBuilder and build
 * round-trip an instance, and unrecognized tags are kept so that re-encoding preserves them.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class Follower extends Message {
    public static final ProtoAdapter<Follower> ADAPTER;
    public static final String DEFAULT_OPENID = "";
    public static final Long DEFAULT_PTIME;
    private static final long serialVersionUID = 0;

    public final List<Coupon> coupons;
    public final UserInfo follower;
    public final List<Content> info;
    public final String openid;
    public final Long ptime;

    public Follower(UserInfo follower, List<Content> info, Long ptime, String openid, List<Coupon> coupons) {
        this(follower, info, ptime, openid, coupons, ByteString.EMPTY);
    }

    /**
     * Scalar and nested fields are stored as given, including null for absent ones; only the two
     * lists go through immutableCopyOf.
     */
    public Follower(UserInfo follower, List<Content> info, Long ptime, String openid, List<Coupon> coupons, ByteString unknownFields) {
        super(unknownFields);
        this.follower = follower;
        this.info = immutableCopyOf("info", info);
        this.ptime = ptime;
        this.openid = openid;
        this.coupons = immutableCopyOf("coupons", coupons);
    }

    static {
        ADAPTER = new ProtoAdapter<Follower>(FieldEncoding.LENGTH_DELIMITED, Follower.class) {
            public int encodedSize(Follower follower) {
                int size = 0;
                if (follower.follower != null) {
                    size = UserInfo.ADAPTER.encodedSizeWithTag(1, follower.follower);
                }
                // The local size is reused. Here it still holds the tag-1 size, which is folded
                // into this running sum with the repeated tag-2 size and the optional tag-3 size.
                // On the next line size is overwritten with the tag-4 size.
                int encodedSizeWithTag = (size + Content.ADAPTER.asRepeated().encodedSizeWithTag(2, follower.info)) + (follower.ptime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, follower.ptime) : 0);
                size = follower.openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, follower.openid) : 0;
                // Absent scalar fields add 0. The total also counts repeated tag 5 and the raw
                // unknown-field bytes, and it must match what encode writes for the enclosing
                // length prefix to be right.
                return (size + encodedSizeWithTag) + (Coupon.ADAPTER.asRepeated().encodedSizeWithTag(5, follower.coupons) + follower.unknownFields().size());
            }

            public void encode(ProtoWriter protoWriter, Follower follower) throws IOException {
                if (follower.follower != null) {
                    UserInfo.ADAPTER.encodeWithTag(protoWriter, 1, follower.follower);
                }
                if (follower.info != null) {
                    Content.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, follower.info);
                }
                if (follower.ptime != null) {
                    ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, follower.ptime);
                }
                if (follower.openid != null) {
                    ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, follower.openid);
                }
                if (follower.coupons != null) {
                    Coupon.ADAPTER.asRepeated().encodeWithTag(protoWriter, 5, follower.coupons);
                }
                protoWriter.writeBytes(follower.unknownFields());
            }

            public Follower decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long token = protoReader.beginMessage();
                // Fields may arrive in any order and may repeat. A later tag 1, 3 or 4 replaces
                // the earlier value, while each tag 2 or 5 appends one element, so three contents
                // arrive as three separate tag-2 entries.
                while (true) {
                    int tag = protoReader.nextTag();
                    if (tag == -1) {
                        protoReader.endMessage(token);
                        return builder.build();
                    }
                    switch (tag) {
                        case 1:
                            builder.follower(UserInfo.ADAPTER.decode(protoReader));
                            break;
                        case 2:
                            builder.info.add(Content.ADAPTER.decode(protoReader));
                            break;
                        case 3:
                            builder.ptime(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 4:
                            builder.openid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.coupons.add(Coupon.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Unrecognized tags are decoded raw with their wire encoding and
                            // stored, so encode writes them back after the known fields.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(tag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                }
            }

            // Recurses into the nested UserInfo and into every list element through their own
            // adapters, then drops unknown fields. It works on a builder, so the original instance
            // is untouched.
            public Follower redact(Follower follower) {
                Builder newBuilder = follower.newBuilder();
                if (newBuilder.follower != null) {
                    newBuilder.follower = UserInfo.ADAPTER.redact(newBuilder.follower);
                }
                Follower.redactElements(newBuilder.info, Content.ADAPTER);
                Follower.redactElements(newBuilder.coupons, Coupon.ADAPTER);
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        };
        DEFAULT_PTIME = Long.valueOf(0);
    }

    /**
     * The builder receives lists from copyOf rather than this instance's own list fields, and it
     * keeps the unknown fields so that build reproduces an equal message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.follower = this.follower;
        builder.info = copyOf("info", this.info);
        builder.ptime = this.ptime;
        builder.openid = this.openid;
        builder.coupons = copyOf("coupons", this.coupons);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Follower)) {
            return false;
        }
        Follower follower = (Follower) obj;
        // All six comparisons must hold, unknown fields included, so two followers with the same
        // declared values but different unrecognized tags are not equal.
        if (!(equals(unknownFields(), follower.unknownFields()) && equals(this.follower, follower.follower) && equals(this.info, follower.info) && equals(this.ptime, follower.ptime) && equals(this.openid, follower.openid) && equals(this.coupons, follower.coupons))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Folds the parts as ((((f + u*37)*37 + i)*37 + t)*37 + o)*37 + c, with u the
            // unknown-field hash, null scalars counting 0 and null lists counting 1. For example,
            // f = 2, u = 0, i = 1, t = 0, o = 0 and c = 1 give 3798976.
            hashCode = (((((((this.follower != null ? this.follower.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37 + (this.info != null ? this.info.hashCode() : 1)) * 37 + (this.ptime != null ? this.ptime.hashCode() : 0)) * 37 + (this.openid != null ? this.openid.hashCode() : 0)) * 37) + (this.coupons != null ? this.coupons.hashCode() : 1));
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.follower != null) {
            stringBuilder.append(", follower=").append(this.follower);
        }
        if (this.info != null) {
            stringBuilder.append(", info=").append(this.info);
        }
        if (this.ptime != null) {
            stringBuilder.append(", ptime=").append(this.ptime);
        }
        if (this.openid != null) {
            stringBuilder.append(", openid=").append(this.openid);
        }
        if (this.coupons != null) {
            stringBuilder.append(", coupons=").append(this.coupons);
        }
        // Each present field is appended after a leading ", ". replace(0, 2, ...) swaps the first
        // separator for the "Follower{" prefix, so follower and openid alone give
        // Follower{follower=..., openid=...}.
        return stringBuilder.replace(0, 2, "Follower{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        /**
         * Lists start empty and mutable so that decode can append elements one tag at a time.
         */
        public List<Coupon> coupons = Follower.newMutableList();
        public UserInfo follower;
        public List<Content> info = Follower.newMutableList();
        public String openid;
        public Long ptime;

        public Builder follower(UserInfo follower) {
            this.follower = follower;
            return this;
        }

        /**
         * Rejects lists that hold null elements, then keeps the caller's list object itself until
         * build.
         */
        public Builder info(List<Content> info) {
            Follower.checkElementsNotNull(info);
            this.info = info;
            return this;
        }

        public Builder ptime(Long ptime) {
            this.ptime = ptime;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder coupons(List<Coupon> coupons) {
            Follower.checkElementsNotNull(coupons);
            this.coupons = coupons;
            return this;
        }

        public Follower build() {
            return new Follower(this.follower, this.info, this.ptime, this.openid, this.coupons, buildUnknownFields());
        }
    }
}
