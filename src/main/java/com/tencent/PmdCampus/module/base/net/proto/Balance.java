/*
 * Carries one optional 32-bit balance as protobuf field 1, and ADAPTER converts between the
 * message and its bytes. Unrecognised tags are stored as unknown fields and re-emitted after the
 * balance on encode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class Balance extends Message<Balance, Balance.Builder> {
    public static final ProtoAdapter<Balance> ADAPTER = new ProtoAdapter<Balance>(FieldEncoding.LENGTH_DELIMITED, Balance.class) {
        @Override
        public int encodedSize(Balance value) {
            // INT32 is a varint. Balance 5 costs the key byte plus one byte, 2 in all, and 300
            // costs 1+2 = 3. Any negative value takes ten varint bytes plus the key.
            return (value.balance != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.balance) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Balance value) throws IOException {
            if (value.balance != null) {
                // Only null is skipped, so a balance set to 0 is still written, while an unset
                // balance leaves no bytes.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.balance);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Balance decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites, so the last value wins.
                        builder.balance(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Balance redact(Balance value) {
            Builder builder = value.newBuilder();
            // The balance is kept as is; only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    };

    private static final long serialVersionUID = 0L;

    /**
     * Decoding a message without tag 1 gives a null balance, not this default.
     */
    public static final Integer DEFAULT_BALANCE = 0;

    /**
     * 余额
     */
    public final Integer balance;

    public Balance(Integer balance) {
        this(balance, ByteString.EMPTY);
    }

    public Balance(Integer balance, ByteString unknownFields) {
        super(unknownFields);
        this.balance = balance;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.balance = balance;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Balance)) return false;
        Balance o = (Balance) other;
        return equals(unknownFields(), o.unknownFields())
            && equals(balance, o.balance);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and a computed 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (balance != null ? balance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An unset balance leaves the buffer empty, giving "Balance{}"; balance 5 gives
        // "Balance{balance=5}".
        if (balance != null) builder.append(", balance=").append(balance);
        return builder.replace(0, 2, "Balance{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Balance, Builder> {
        public Integer balance;

        public Builder() {
        }

        /**
         * 余额
         */
        public Builder balance(Integer balance) {
            this.balance = balance;
            return this;
        }

        @Override
        public Balance build() {
            return new Balance(balance, buildUnknownFields());
        }
    }
}
