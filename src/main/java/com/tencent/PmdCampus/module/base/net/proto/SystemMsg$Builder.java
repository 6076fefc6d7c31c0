package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message;

import java.util.List;

public final class SystemMsg$Builder extends Message.Builder {

    public List<Content> content;

    public SystemMsg$Builder() {
        this.content = SystemMsg.newMutableList();
    }

    /**
     * 消息主体，可以是多条
     */
    public SystemMsg$Builder content(List<Content> content) {
        // Rejects a list that holds null elements. The list is kept as passed until build copies
        // it.
        SystemMsg.checkElementsNotNull(content);
        this.content = content;
        return this;
    }

    @Override
    public SystemMsg build() {
        return new SystemMsg(content, buildUnknownFields());
    }
}
