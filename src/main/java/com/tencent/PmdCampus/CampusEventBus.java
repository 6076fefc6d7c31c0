package com.tencent.PmdCampus;

/**
 * The app's one EventBus, under the name some screens use.
 */
public class CampusEventBus extends EventBus {

    private CampusEventBus() {
    }
}
