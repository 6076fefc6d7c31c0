/*
 * Holds a text string, fixed at construction and returned as-is by getText.
 */
package com.tencent.PmdCampus.busevent;

public class KeywordEvent {
    private String text;

    public KeywordEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
