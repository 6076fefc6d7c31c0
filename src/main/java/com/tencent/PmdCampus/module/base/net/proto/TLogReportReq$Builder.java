package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * All fields start null and build checks nothing, so a request with no fields set is valid and
 * encodes to just its unknown fields.
 */
public final class TLogReportReq$Builder extends Message.Builder {

    public Integer funid;

    public String effectuid;

    public Integer extra;

    public TLogReportReq$Builder() {
    }

    /**
     * 功能ID
     */
    public TLogReportReq$Builder funid(Integer funid) {
        this.funid = funid;
        return this;
    }

    /**
     * 功能标识UID
     */
    public TLogReportReq$Builder effectuid(String effectuid) {
        this.effectuid = effectuid;
        return this;
    }

    /**
     * 附加内容，若有
     */
    public TLogReportReq$Builder extra(Integer extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public TLogReportReq build() {
        return new TLogReportReq(funid, effectuid, extra, buildUnknownFields());
    }
}
