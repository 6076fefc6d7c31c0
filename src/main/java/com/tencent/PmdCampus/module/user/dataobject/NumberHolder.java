/*
 * Mutable holder for a single int, which stays 0 until setValue runs.
 */
package com.tencent.PmdCampus.module.user.dataobject;

public class NumberHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
