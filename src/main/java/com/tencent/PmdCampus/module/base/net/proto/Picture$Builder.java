package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder for Picture. Setters return this for chaining and accept null, which leaves that
 * field off the wire.
 */
public final class Picture$Builder extends Message$Builder {
    public Integer height;
    public Order order;
    public Show show;
    public String url;
    public Integer width;

    public Picture$Builder url(String url) {
        this.url = url;
        return this;
    }

    public Picture$Builder order(Order order) {
        this.order = order;
        return this;
    }

    public Picture$Builder width(Integer width) {
        this.width = width;
        return this;
    }

    public Picture$Builder height(Integer height) {
        this.height = height;
        return this;
    }

    public Picture$Builder show(Show show) {
        this.show = show;
        return this;
    }

    /**
     * Unset fields stay null in the built message, and the collected unknown fields are carried
     * over.
     */
    public Picture build() {
        return new Picture(this.url, this.order, this.width, this.height, this.show, buildUnknownFields());
    }
}
