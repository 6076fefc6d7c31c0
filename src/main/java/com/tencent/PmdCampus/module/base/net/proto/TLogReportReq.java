/*
 * Holds a report request with three optional fields: a numeric function id, a string uid and a
 * numeric extra value. It exposes the shared TLogReportReqAdapter for wire conversion. A field
 * left unset stays null and is left out of the encoded form. The constructors and Builder do not
 * apply the DEFAULT_ constants, so readers must substitute them themselves. Either callers or the
 * adapter's decoder fill the Builder, and build() fixes its values together with any unknown
 * fields.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * TLog 上报请求
 */
public final class TLogReportReq extends Message<TLogReportReq, TLogReportReq.Builder> {

    /**
     * Declared default for effectuid. Nothing in this class assigns it, so an unset field reads as
     * null, not as this value.
     */
    public static final String DEFAULT_EFFECTUID = "";

    public static final Integer DEFAULT_FUNID = 0;

    public static final Integer DEFAULT_EXTRA = 0;

    private static final long serialVersionUID = 0L;

    /**
     * 功能ID
     */
    public final Integer funid;

    /**
     * 功能标识UID
     */
    public final String effectuid;

    /**
     * 附加内容，若有
     */
    public final Integer extra;

    public TLogReportReq(Integer funid, String effectuid, Integer extra) {
        // Creates a message with no unknown fields attached.
        this(funid, effectuid, extra, ByteString.EMPTY);
    }

    public TLogReportReq(Integer funid, String effectuid, Integer extra, ByteString unknownFields) {
        super(unknownFields);
        this.funid = funid;
        this.effectuid = effectuid;
        this.extra = extra;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.funid = funid;
        builder.effectuid = effectuid;
        builder.extra = extra;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TLogReportReq)) return false;
        TLogReportReq o = (TLogReportReq) other;
        // Unknown bytes count toward equality along with the three fields.
        return equals(unknownFields(), o.unknownFields())
                && equals(funid, o.funid)
                && equals(effectuid, o.effectuid)
                && equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field. A computed value of 0 looks the same as "not
        // cached" and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field contributes 0, so funid=null and funid=0 hash the same, yet equals
            // still treats them as different.
            result = result * 37 + (funid != null ? funid.hashCode() : 0);
            result = result * 37 + (effectuid != null ? effectuid.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (funid != null) builder.append(", funid=").append(funid);
        if (effectuid != null) builder.append(", effectuid=").append(effectuid);
        if (extra != null) builder.append(", extra=").append(extra);
        // Only non-null fields are listed, so funid=7 alone gives "TLogReportReq{funid=7}".
        return builder.replace(0, 2, "TLogReportReq{").append('}').toString();
    }

    /**
     * Single shared adapter, whose class is defined separately in this package.
     */
    public static final ProtoAdapter<TLogReportReq> ADAPTER = new TLogReportReqAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            TLogReportReq.class
    );

    public static final class Builder extends Message.Builder<TLogReportReq, Builder> {

        public Integer funid;

        public String effectuid;

        public Integer extra;

        /**
         * Every field starts null, and the setters below return the builder so calls can be
         * chained.
         */
        public Builder() {
        }

        /**
         * 功能ID
         */
        public Builder funid(Integer funid) {
            this.funid = funid;
            return this;
        }

        /**
         * 功能标识UID
         */
        public Builder effectuid(String effectuid) {
            this.effectuid = effectuid;
            return this;
        }

        /**
         * 附加内容，若有
         */
        public Builder extra(Integer extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public TLogReportReq build() {
            // Takes the fields as they are, nulls included, so no field is required.
            return new TLogReportReq(funid, effectuid, extra, buildUnknownFields());
        }
    }
}
