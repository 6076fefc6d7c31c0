package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable fields with chainable setters. build does no checks, so unset fields stay null.
 */
public final class Thumb$Builder extends Message$Builder
{
    public UserInfo user;
    public Long ptime;
    
    public Thumb$Builder user(final UserInfo user)
    {
        this.user = user;
        return this;
    }
    
    public Thumb$Builder ptime(final Long ptime)
    {
        this.ptime = ptime;
        return this;
    }
    
    @Override
    public Thumb build()
    {
        return new Thumb(this.user, this.ptime, this.buildUnknownFields());
    }
}
