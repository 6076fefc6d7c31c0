/*
 * Defines the LoginRsp message: an immutable value holding one optional UserInfo plus any
 * unknown-field bytes, with its Builder and static ADAPTER. Decoding fills a Builder tag by tag
 * and build turns it into a message, while newBuilder copies a message back into a Builder so it
 * can be changed and rebuilt. The adapter's encodedSize and encode must agree, since an enclosing
 * message uses the size as this message's length prefix.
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
 * Reply to LoginReq: the signed-in user at tag 1.
 */
public final class LoginRsp extends Message<LoginRsp, LoginRsp.Builder> {
    /**
     * LENGTH_DELIMITED is the wire encoding used when this message is nested as a field of another
     * message.
     */
    public static final ProtoAdapter<LoginRsp> ADAPTER = new ProtoAdapter<LoginRsp>(FieldEncoding.LENGTH_DELIMITED, LoginRsp.class) {
        @Override
        public int encodedSize(LoginRsp value) {
            return (value.user != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LoginRsp value) throws IOException {
            if (value.user != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LoginRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A second tag 1 replaces the earlier
            // user, and any other tag is kept raw with its wire type so encode writes it back
            // after the user.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.user(UserInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LoginRsp redact(LoginRsp value) {
            Builder builder = value.newBuilder();
            // The copy keeps only the user as redacted by UserInfo's adapter, with no unknown
            // fields.
            if (builder.user != null) builder.user = UserInfo.ADAPTER.redact(builder.user);
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    public final UserInfo user;

    public LoginRsp(UserInfo user) {
        this(user, ByteString.EMPTY);
    }

    public LoginRsp(UserInfo user, ByteString unknownFields) {
        super(unknownFields);
        this.user = user;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user = user;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoginRsp)) return false;
        LoginRsp o = (LoginRsp) other;
        return unknownFields().equals(o.unknownFields()) && equals(user, o.user);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a hash that happens to be 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user != null ? user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user != null) builder.append(", user=").append(user);
        // A present user is appended with a leading ", ", and replace swaps those two characters
        // for the prefix, giving LoginRsp{user=...}. With a null user the builder is empty,
        // replace clamps its end to length 0, and the result is LoginRsp{}.
        return builder.replace(0, 2, "LoginRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LoginRsp, Builder> {
        public UserInfo user;

        public Builder() {
        }

        public Builder user(UserInfo user) {
            this.user = user;
            return this;
        }

        @Override
        public LoginRsp build() {
            return new LoginRsp(user, buildUnknownFields());
        }
    }
}
