/*
 * Wraps one boolean, fixed at construction and read through isFlag.
 */
package com.tencent.PmdCampus.busevent;

public class BooleanEvent {
    private boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
