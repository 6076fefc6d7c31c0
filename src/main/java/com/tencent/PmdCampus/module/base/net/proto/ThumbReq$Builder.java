package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Fluent builder. build passes show through unchecked, null included.
 */
public final class ThumbReq$Builder extends Message$Builder
{
    public Show show;
    
    public ThumbReq$Builder show(final Show show)
    {
        this.show = show;
        return this;
    }
    
    @Override
    public ThumbReq build()
    {
        return new ThumbReq(this.show, this.buildUnknownFields());
    }
}
