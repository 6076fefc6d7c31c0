/*
 * Wraps one int value, fixed at construction and read through getValue.
 */
package com.tencent.PmdCampus.busevent;

public class IntEvent {
    private int value;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
