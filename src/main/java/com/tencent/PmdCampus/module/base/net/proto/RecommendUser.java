/*
 * Immutable protobuf message that holds an optional nested UserInfo and an optional desc string,
 * along with any unrecognised fields kept as raw bytes. Instances come from the constructors or
 * from Builder.build(), and newBuilder() copies all three values back into a Builder for editing.
 * Equality and hashing also cover the unknown bytes, and the hash is cached in the inherited
 * hashCode field after it is first computed. Wire encoding goes through the shared ADAPTER.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RecommendUser extends Message<RecommendUser, RecommendUser.Builder> {
    public static final String DEFAULT_DESC = "";
    /**
     * Single shared codec, declared LENGTH_DELIMITED, which is the wire type a nested message
     * uses.
     */
    public static final ProtoAdapter<RecommendUser> ADAPTER = new RecommendUserAdapter(FieldEncoding.LENGTH_DELIMITED, RecommendUser.class);
    private static final long serialVersionUID = 0L;
    public final String desc;
    public final UserInfo user;

    public RecommendUser(UserInfo user, String desc) {
        this(user, desc, ByteString.EMPTY);
    }

    public RecommendUser(UserInfo user, String desc, ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
        this.desc = desc;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = this.user;
        builder.desc = this.desc;
        // Copying the unknown bytes across means a rebuilt message still re-encodes fields this
        // class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RecommendUser)) {
            return false;
        }
        RecommendUser o = (RecommendUser) other;
        // The unknown bytes count too, so two messages with equal user and desc but different
        // unrecognised fields are not equal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.user, o.user) && equals(this.desc, o.desc)) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A cached 0 cannot be told apart from "not yet computed", so a hash that really is 0 is
        // recomputed on every call.
        if (result != 0) {
            return result;
        }
        int hashCode;
        int i = unknownFields().hashCode() * 37;
        if (this.user != null) {
            hashCode = this.user.hashCode();
        } else {
            hashCode = 0;
        }
        // The hash combines as (u*37 + userHash)*37 + descHash, and a null field adds 0; for
        // example u=1, userHash=2, descHash=3 gives (37+2)*37+3 = 1446.
        hashCode = (hashCode + i) * 37;
        if (this.desc != null) {
            i = this.desc.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }
        if (this.desc != null) {
            builder.append(", desc=").append(this.desc);
        }
        // Each present field starts with ", " and the first two characters are swapped for the
        // header, so ", user=X" becomes "RecommendUser{user=X}"; with both fields null the empty
        // buffer becomes "RecommendUser{}".
        return builder.replace(0, 2, "RecommendUser{").append('}').toString();
    }

    /**
     * Mutable counterpart whose setters return this for chaining; build() also takes in any
     * unknown fields added earlier.
     */
    public static final class Builder extends Message.Builder<RecommendUser, Builder> {
        public String desc;
        public UserInfo user;

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public RecommendUser build() {
            return new RecommendUser(this.user, this.desc, buildUnknownFields());
        }
    }
}
