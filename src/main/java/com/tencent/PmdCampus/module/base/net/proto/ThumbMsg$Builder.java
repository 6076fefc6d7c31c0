package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Public fields and fluent setters. build takes the current values and unknown fields without
 * validation, so nulls pass through.
 */
public final class ThumbMsg$Builder extends Message$Builder
{
    public String hello;
    public Show show;
    
    public ThumbMsg$Builder hello(final String hello)
    {
        this.hello = hello;
        return this;
    }
    
    public ThumbMsg$Builder show(final Show show)
    {
        this.show = show;
        return this;
    }
    
    @Override
    public ThumbMsg build()
    {
        return new ThumbMsg(this.hello, this.show, this.buildUnknownFields());
    }
}
