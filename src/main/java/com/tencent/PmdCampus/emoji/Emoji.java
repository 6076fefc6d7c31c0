/*
 * Plain data holder for one emoji: a drawable resource id for its icon, its text form, and a name
 * that has a setter but no getter here.
 */
package com.tencent.PmdCampus.emoji;

public class Emoji {
    private int iconRes;
    private String text;
    private String name;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }
}
