package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Builder for ShowFeed. It has no list fields, so a new builder starts with both fields null.
 */
public final class ShowFeed$Builder extends Message.Builder {
    public Show show;
    public String desc;

    public ShowFeed$Builder show(final Show show) {
        this.show = show;
        return this;
    }

    public ShowFeed$Builder desc(final String desc) {
        this.desc = desc;
        return this;
    }

    public ShowFeed build() {
        return new ShowFeed(this.show, this.desc, this.buildUnknownFields());
    }
}
