package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder. build hands the collected unknown fields to the new College, and any field left
 * unset stays null.
 */
public final class CollegeBuilder extends Message$Builder {
    public Integer id;
    public String name;

    public CollegeBuilder id(Integer num) {
        this.id = num;
        return this;
    }

    public CollegeBuilder name(String str) {
        this.name = str;
        return this;
    }

    public College build() {
        return new College(this.id, this.name, buildUnknownFields());
    }
}
