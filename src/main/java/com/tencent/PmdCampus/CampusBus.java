package com.tencent.PmdCampus;

/**
 * The app's one EventBus, under the name some screens use.
 */
public class CampusBus extends EventBus {

    private CampusBus() {
    }

    public static EventBus get() {
        return getInstance();
    }
}
