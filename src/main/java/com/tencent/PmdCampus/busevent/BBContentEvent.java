/*
 * Pairs a text string with a BB in public, mutable fields; the no-argument constructor leaves both
 * null.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.BB;

public class BBContentEvent {
    public BBContentEvent() {
    }

    public String text;
    public BB bb;

    public BBContentEvent(String text, BB bb) {
        this.text = text;
        this.bb = bb;
    }
}
