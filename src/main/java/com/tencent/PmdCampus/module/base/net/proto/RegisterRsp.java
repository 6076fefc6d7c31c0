/*
 * Protobuf response message that wraps one optional UserInfo plus unknown bytes. It is built
 * through its constructors or the Builder and encoded by ADAPTER, which puts the user under tag 2,
 * not 1. newBuilder() copies both values back for editing, and equality and hashing cover both,
 * with the hash cached in the inherited field.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class RegisterRsp extends Message<RegisterRsp, RegisterRsp.Builder> {
    public static final ProtoAdapter<RegisterRsp> ADAPTER = new RegisterRspAdapter(FieldEncoding.LENGTH_DELIMITED, RegisterRsp.class);
    private static final long serialVersionUID = 0L;
    public final UserInfo user;

    public RegisterRsp(UserInfo user) {
        this(user, ByteString.EMPTY);
    }

    /**
     * unknownFields is stored as given, so re-encoding writes it back after the user.
     */
    public RegisterRsp(UserInfo user, ByteString unknownFields) {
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
        if (!(other instanceof RegisterRsp)) {
            return false;
        }
        RegisterRsp o = (RegisterRsp) other;
        // Both the user and the unknown bytes must match for two responses to be equal.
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
        // The result is u*37 + userHash, with 0 for a null user; for example u=1 and userHash=10
        // give 37+10 = 47.
        result = unknownHash + hashCode;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }
        // ", user=X" has its leading ", " replaced, giving "RegisterRsp{user=X}"; with no user the
        // output is "RegisterRsp{}".
        return builder.replace(0, 2, "RegisterRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RegisterRsp, Builder> {
        public UserInfo user;

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        public RegisterRsp build() {
            return new RegisterRsp(this.user, buildUnknownFields());
        }
    }
}
