/*
 * Groups a tag type name, an int parent type and a list of Tag objects, all passed to the one
 * constructor.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

/**
 * The tags of one type, with the parent type.
 */
public class TagCollection {

    private String tagType;
    private int father_type;
    private List<Tag> tagList;

    /**
     * Keeps the given list reference, so later changes made through the caller's reference show up
     * here too.
     */
    public TagCollection(String tagType, int father_type, List<Tag> tagList) {
        this.tagType = tagType;
        this.father_type = father_type;
        this.tagList = tagList;
    }

    public String getTagType() {
        return tagType;
    }

    public int getFather_type() {
        return father_type;
    }

    public void setFather_type(int father_type) {
        this.father_type = father_type;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }
}
