package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

/**
 * Mutable form of School. Setters chain, and build carries the collected unknown fields.
 */
public final class SchoolBuilder extends Message.Builder {
    public Integer id;

    public String name;

    public SchoolBuilder id(Integer id) {
        this.id = id;
        return this;
    }

    public SchoolBuilder name(String name) {
        this.name = name;
        return this;
    }

    @Override
    public School build() {
        return new School(id, name, buildUnknownFields());
    }
}
