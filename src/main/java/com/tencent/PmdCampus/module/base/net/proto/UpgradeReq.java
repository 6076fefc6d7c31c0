/*
 * Wire protobuf request with no declared fields. Its only content is whatever unknown-field bytes
 * it was built or decoded with, and equals and hashCode compare just those bytes. toString always
 * yields "UpgradeReq{}".
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class UpgradeReq extends Message {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<UpgradeReq> ADAPTER = new UpgradeReqAdapter(FieldEncoding.LENGTH_DELIMITED, UpgradeReq.class);

    public UpgradeReq() {
        this(ByteString.EMPTY);
    }

    public UpgradeReq(ByteString unknownFields) {
        super(unknownFields);
    }

    public UpgradeReq.Builder newBuilder() {
        UpgradeReq.Builder builder = new UpgradeReq.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        // Two requests decoded from no bytes, or built with nothing added, compare equal.
        return other instanceof UpgradeReq && this.unknownFields().equals(((UpgradeReq) other).unknownFields());
    }

    public int hashCode() {
        // This hash is not cached.
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on an empty builder clamps its end to length zero, giving "UpgradeReq{}".
        return builder.replace(0, 2, "UpgradeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {
        public Builder() {
        }

        public UpgradeReq build() {
            return new UpgradeReq(this.buildUnknownFields());
        }
    }

}
