/*
 * Wraps one string, set by the constructor and read through getText.
 */
package com.tencent.PmdCampus.busevent.tag;

public class TextEvent {
    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
