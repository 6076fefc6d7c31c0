/*
 * Wire protobuf request with two optional numeric fields: amt (Integer) and ctime (Long). Either
 * may be null to mean absent. Instances come from the constructors or the Builder. newBuilder
 * copies both fields and the unknown bytes back out. equals, hashCode and toString treat null
 * fields as absent and also take the unknown-field bytes into account, and the hash is cached in
 * the inherited field.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class WithdrawReq extends Message {

    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<WithdrawReq> ADAPTER = new WithdrawReqAdapter(FieldEncoding.LENGTH_DELIMITED, WithdrawReq.class);
    public static final Integer DEFAULT_AMT = Integer.valueOf(0);
    public static final Long DEFAULT_CTIME = Long.valueOf(0L);
    public final Integer amt;
    public final Long ctime;

    public WithdrawReq(Integer amt, Long ctime) {
        this(amt, ctime, ByteString.EMPTY);
    }

    /**
     * Keeping the unknown-field bytes means fields this class does not declare still survive a
     * decode followed by an encode.
     */
    public WithdrawReq(Integer amt, Long ctime, ByteString unknownFields) {
        super(unknownFields);
        this.amt = amt;
        this.ctime = ctime;
    }

    public WithdrawReq.Builder newBuilder() {
        WithdrawReq.Builder builder = new WithdrawReq.Builder();
        builder.amt = this.amt;
        builder.ctime = this.ctime;
        // The unknown fields travel with the copy, so it re-encodes them unchanged.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Unknown bytes are compared as well as both fields.
            return !(other instanceof WithdrawReq) ? false : this.equals(this.unknownFields(), ((WithdrawReq)other).unknownFields()) && this.equals(this.amt, ((WithdrawReq)other).amt) && this.equals(this.ctime, ((WithdrawReq)other).ctime);
        }
    }

    public int hashCode() {
        // Zero means "not yet computed", so a real hash of zero is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode();
            int ctimeHash = 0;
            int amtHash;
            if(amt != null)  {
                amtHash = this.amt.hashCode();
            } else {
                amtHash = 0;
            }

            if(ctime != null)  {
                ctimeHash = this.ctime.hashCode();
            }

            // With unknown hash U, amt=5 and ctime=10, the result is (U*37+5)*37+10. Long.hashCode
            // of a small non-negative value is the value itself, and overflow wraps.
            result = (unknownHash * 37 + amtHash) * 37 + ctimeHash;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.amt != null) {
            builder.append(", amt=").append(this.amt);
        }

        if (this.ctime != null) {
            builder.append(", ctime=").append(this.ctime);
        }

        // The first ", " is swapped for the prefix, so amt=100 and ctime=42 print as
        // "WithdrawReq{amt=100, ctime=42}".
        return builder.replace(0, 2, "WithdrawReq{").append('}').toString();
    }

    /**
     * Mutable builder. Unset fields stay null, and build does no validation.
     */
    public static final class Builder extends Message.Builder {

        public Integer amt;
        public Long ctime;

        public Builder amt(Integer amt) {
            this.amt = amt;
            return this;
        }

        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public WithdrawReq build() {
            return new WithdrawReq(this.amt, this.ctime, this.buildUnknownFields());
        }

    }

}
