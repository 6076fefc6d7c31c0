package com.tencent.PmdCampus.module.update.model;

import com.tencent.PmdCampus.module.order.dataobject.Content;

import java.util.List;

/**
 * A resource the server hands out with an upgrade check: its id and its contents.
 */
public class ResourceInfo {
    private Integer id;
    private List<Content> contents;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
