/*
 * Pairs a tag string with a selected flag; both are set in the constructor and can be changed
 * later through setters.
 */
package com.tencent.PmdCampus.model;

/**
 * A tag name and whether it is chosen.
 */
public class Tag {

    private String tag;
    private boolean selected;

    public Tag(String tag, boolean selected) {
        this.tag = tag;
        this.selected = selected;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
