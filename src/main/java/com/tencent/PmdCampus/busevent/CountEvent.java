/*
 * Wraps one int count, fixed at construction and read through getCount.
 */
package com.tencent.PmdCampus.busevent;

public class CountEvent {
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
