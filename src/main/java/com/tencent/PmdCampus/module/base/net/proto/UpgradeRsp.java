/*
 * Wire protobuf response that wraps at most one UpgradeMsg plus any unknown-field bytes. The
 * Builder, newBuilder, equals, hashCode and toString follow the same pattern as UpgradeMsg.
 * Equality and hashing reach into the nested message through its own equals and hashCode.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class UpgradeRsp extends Message {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<UpgradeRsp> ADAPTER = new UpgradeRspAdapter(FieldEncoding.LENGTH_DELIMITED, UpgradeRsp.class);
    /**
     * Null when the response carries no field 1.
     */
    public final UpgradeMsg upgrade;

    public UpgradeRsp(UpgradeMsg upgrade) {
        this(upgrade, ByteString.EMPTY);
    }

    public UpgradeRsp(UpgradeMsg upgrade, ByteString unknownFields) {
        super(unknownFields);
        this.upgrade = upgrade;
    }

    public UpgradeRsp.Builder newBuilder() {
        UpgradeRsp.Builder builder = new UpgradeRsp.Builder();
        builder.upgrade = this.upgrade;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Unknown bytes are compared first, then the nested messages through
            // UpgradeMsg.equals.
            return !(other instanceof UpgradeRsp) ? false : this.equals(this.unknownFields(), ((UpgradeRsp)other).unknownFields()) && this.equals(this.upgrade, ((UpgradeRsp)other).upgrade);
        }
    }

    public int hashCode() {
        // The hash is cached as for UpgradeMsg: zero means not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode();
            int upgradeHash = 0;
            // Result is U*37 plus the nested hash, where the nested hash is 0 when upgrade is
            // null.
            result = unknownHash * 37;
            if(upgrade != null)  {
                upgradeHash = this.upgrade.hashCode();
            }

            result = result + upgradeHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.upgrade != null) {
            builder.append(", upgrade=").append(this.upgrade);
        }

        // The nested message prints through its own toString, for example
        // "UpgradeRsp{upgrade=UpgradeMsg{version=2.0}}".
        return builder.replace(0, 2, "UpgradeRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder {

        public UpgradeMsg upgrade;

        public Builder upgrade(UpgradeMsg upgrade) {
            this.upgrade = upgrade;
            return this;
        }

        public UpgradeRsp build() {
            // The upgrade reference is passed through as is; nothing is rebuilt.
            return new UpgradeRsp(this.upgrade, this.buildUnknownFields());
        }

    }

}
