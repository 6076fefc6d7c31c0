/*
 * Wraps a name string, fixed at construction and read through getName.
 */
package com.tencent.PmdCampus.busevent;

public class NameEvent {
    private String name;

    public NameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
