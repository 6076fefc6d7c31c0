/*
 * Wraps a single string given at construction; getText returns it unchanged.
 */
package com.tencent.PmdCampus.busevent.tweet;

public class IdEvent {
    private String text;

    public IdEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
