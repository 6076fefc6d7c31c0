/*
 * Wraps a title string, fixed at construction and read through getTitle.
 */
package com.tencent.PmdCampus.busevent;

public class TitleEvent {
    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
