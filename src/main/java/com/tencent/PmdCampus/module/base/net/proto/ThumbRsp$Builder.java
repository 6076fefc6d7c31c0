package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Fluent builder for ThumbRsp. build does no validation, so an unset mythumbinfo stays null.
 */
public final class ThumbRsp$Builder extends Message$Builder
{
    public Thumb mythumbinfo;
    
    public ThumbRsp$Builder mythumbinfo(final Thumb mythumbinfo)
    {
        this.mythumbinfo = mythumbinfo;
        return this;
    }
    
    @Override
    public ThumbRsp build()
    {
        return new ThumbRsp(this.mythumbinfo, this.buildUnknownFields());
    }
}
