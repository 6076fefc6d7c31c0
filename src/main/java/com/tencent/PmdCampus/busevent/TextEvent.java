/*
 * Wraps a text string in a package-private field that the constructor sets.
 */
package com.tencent.PmdCampus.busevent;

public class TextEvent {

    String text;

    public TextEvent(String text) {
        this.text = text;

    }

    public String getText() {
        return text;
    }
}
