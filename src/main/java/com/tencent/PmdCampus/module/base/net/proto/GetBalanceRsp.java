/*
 * Carries an optional Balance as protobuf field 1 of a Wire message and keeps any other tags as
 * unknown fields. ADAPTER decodes into a Builder, and build() produces the immutable instance.
 * encode writes the balance before the unknown bytes, and encodedSize applies the same null check
 * so the size agrees with what is written. newBuilder copies the balance and the unknown fields
 * back into a Builder, which redact uses to return a copy with the balance redacted and the
 * unknown fields dropped.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetBalanceRsp extends Message {
    public static final ProtoAdapter<GetBalanceRsp> ADAPTER = new ProtoAdapter<GetBalanceRsp>( FieldEncoding.LENGTH_DELIMITED,
            GetBalanceRsp.class) {
        public GetBalanceRsp decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                switch (nextTag) {
                    case -1:
                        protoReader.endMessage(token);
                        return builder.build();
                    // Each tag-1 record replaces the builder's balance, so if the tag repeats the
                    // last occurrence wins.
                    case 1:
                        builder.balance(Balance.ADAPTER.decode(protoReader));
                        break;
                    default:
                        // Any other tag is kept with its wire type so that re-encoding preserves
                        // it byte for byte.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetBalanceRsp getBalanceRsp) throws IOException {
            // A null balance writes nothing for tag 1, so the field is absent on the wire and
            // decodes back as null.
            if (getBalanceRsp.balance != null) {
                Balance.ADAPTER.encodeWithTag(protoWriter, 1, getBalanceRsp.balance);
            }
            protoWriter.writeBytes(getBalanceRsp.unknownFields());
        }

        public int encodedSize(GetBalanceRsp getBalanceRsp) {
            int balanceSize;
            if (getBalanceRsp.balance != null) {
                balanceSize = Balance.ADAPTER.encodedSizeWithTag(1, getBalanceRsp.balance);
            } else {
                balanceSize = 0;
            }
            // For example, 12 bytes for the tagged balance plus 3 unknown bytes gives 15; with no
            // balance, only the 3 remain.
            return balanceSize + getBalanceRsp.unknownFields().size();
        }

        public GetBalanceRsp redact(GetBalanceRsp getBalanceRsp) {
            Builder newBuilder = getBalanceRsp.newBuilder();
            // Redacting through Balance's own adapter carries redaction into nested fields; a null
            // balance stays null.
            if (newBuilder.balance != null) {
                newBuilder.balance = Balance.ADAPTER.redact(newBuilder.balance);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    };
    private static final long serialVersionUID = 0;
    public final Balance balance;

    public GetBalanceRsp(Balance balance) {
        this(balance, ByteString.EMPTY);
    }

    public GetBalanceRsp(Balance balance, ByteString byteString) {
        super(byteString);
        this.balance = balance;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.balance = this.balance;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetBalanceRsp)) {
            return false;
        }
        GetBalanceRsp getBalanceRsp = (GetBalanceRsp) obj;
        if (equals(unknownFields(), getBalanceRsp.unknownFields()) && equals(this.balance, getBalanceRsp.balance)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field. A computed value of 0 looks the
        // same as not yet computed, so it is recalculated on every call.
        int result = this.hashCode;
        if (result == 0) {
            // With an unknown-field hash of 2 and a balance hash of 5 this gives 2*37+5 = 79; a
            // null balance adds 0.
            result = (unknownFields().hashCode() * 37) + (this.balance != null ? this.balance.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.balance != null) {
            stringBuilder.append(", balance=").append(this.balance);
        }
        // Each part starts with ", ", and this replace overwrites those first two characters with
        // the prefix, giving GetBalanceRsp{balance=...} or, with no balance, GetBalanceRsp{}.
        stringBuilder.replace(0, 2, "GetBalanceRsp{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder {
        public Balance balance;

        /**
         * Returns the builder itself so calls can be chained before build().
         */
        public Builder balance(Balance balance) {
            this.balance = balance;
            return this;
        }

        public GetBalanceRsp build() {
            return new GetBalanceRsp(this.balance, buildUnknownFields());
        }
    }
}
