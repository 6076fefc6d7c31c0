/*
 * Protobuf request message that wraps one optional UserInfo plus any unknown bytes read with it.
 * It is built through the constructors or the Builder, newBuilder() copies both values back for
 * editing, and ADAPTER handles its wire form. Equality and hashing include the unknown bytes, and
 * the hash is cached in the inherited field once computed.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RegisterReq extends Message<RegisterReq, RegisterReq.Builder> {
    public static final ProtoAdapter<RegisterReq> ADAPTER = new RegisterReqAdapter(FieldEncoding.LENGTH_DELIMITED, RegisterReq.class);
    private static final long serialVersionUID = 0L;
    public final UserInfo user;

    public RegisterReq(UserInfo user) {
        this(user, ByteString.EMPTY);
    }

    /**
     * unknownFields is stored as given, so re-encoding writes it back after the user.
     */
    public RegisterReq(UserInfo user, ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = this.user;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RegisterReq)) {
            return false;
        }
        RegisterReq o = (RegisterReq) other;
        // Both the user and the unknown bytes must match for two requests to be equal.
        if (equals(unknownFields(), o.unknownFields()) && equals(this.user, o.user)) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A hash that works out to 0 never counts as cached, so it is recomputed on each call.
        if (result != 0) {
            return result;
        }
        int hashCode;
        int unknownHash = unknownFields().hashCode() * 37;
        if (this.user != null) {
            hashCode = this.user.hashCode();
        } else {
            hashCode = 0;
        }
        // The result is u*37 + userHash, with 0 for a null user; for example u=3 and userHash=4
        // give 111+4 = 115.
        result = unknownHash + hashCode;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }
        // ", user=X" has its leading ", " replaced, giving "RegisterReq{user=X}"; with no user the
        // output is "RegisterReq{}".
        return builder.replace(0, 2, "RegisterReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RegisterReq, Builder> {
        public UserInfo user;

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public RegisterReq build() {
            return new RegisterReq(this.user, buildUnknownFields());
        }
    }
}
