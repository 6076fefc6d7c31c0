/*
 * Represents a response that declares no fields of its own, so any bytes that arrive are kept as
 * unknown fields. Equality, hashing and re-encoding all depend on those bytes alone.
 * TLogReportRspAdapter performs the wire conversion.
 */
package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * TLog 上报响应
 */
public final class TLogReportRsp extends Message<TLogReportRsp, TLogReportRsp.Builder> {

    private static final long serialVersionUID = 0L;

    public TLogReportRsp() {
        this(ByteString.EMPTY);
    }

    public TLogReportRsp(ByteString unknownFields) {
        super(unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Two responses are equal only when their unknown bytes match, so any two built without
        // input are equal.
        return other == this || (other instanceof TLogReportRsp
                && unknownFields().equals(((TLogReportRsp) other).unknownFields()));
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace only inserts the prefix and the result is
        // always "TLogReportRsp{}".
        return builder.replace(0, 2, "TLogReportRsp{").append('}').toString();
    }

    public static final ProtoAdapter<TLogReportRsp> ADAPTER = new TLogReportRspAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            TLogReportRsp.class
    );

    public static final class Builder extends Message.Builder<TLogReportRsp, Builder> {

      public Builder() {
      }

      @Override
      public TLogReportRsp build() {
        // Only the unknown fields collected on the builder are carried into the message.
        return new TLogReportRsp(buildUnknownFields());
      }
    }
}
