/*
 * Holds two shared Otto buses: the default one behind getBus and post, which enforces the main
 * thread, and ANY_THREAD_BUS, which accepts posts from any thread.
 */
package com.tencent.PmdCampus.common.utils;

public class EventBusHolder {
    private static final com.squareup.otto.Bus bus = new com.squareup.otto.Bus();
    public static final com.squareup.otto.Bus ANY_THREAD_BUS = new com.squareup.otto.Bus(com.squareup.otto.ThreadEnforcer.ANY);

    public static com.squareup.otto.Bus getBus() {
        return bus;
    }

    public static void post(Object event) {
        getBus().post(event);
    }
}
