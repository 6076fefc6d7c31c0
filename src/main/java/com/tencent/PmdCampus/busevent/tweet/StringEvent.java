/*
 * Holds one string from the constructor, exposed only through getText.
 */
package com.tencent.PmdCampus.busevent.tweet;

public class StringEvent {
    private String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
