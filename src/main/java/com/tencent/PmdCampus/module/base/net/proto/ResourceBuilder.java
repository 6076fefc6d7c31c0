package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class ResourceBuilder extends Message.Builder {
    public Integer id;

    public List<Content> content;

    public ResourceBuilder() {
        // Starts with an empty mutable list so decode can append elements without a null check.
        this.content = Resource.newMutableList();
    }

    public ResourceBuilder id(Integer id) {
        this.id = id;
        return this;
    }

    public ResourceBuilder content(List<Content> content) {
        // Rejects a list containing null elements before it is stored.
        Resource.checkElementsNotNull(content);
        this.content = content;
        return this;
    }

    @Override
    public Resource build() {
        return new Resource(id, content, buildUnknownFields());
    }
}
