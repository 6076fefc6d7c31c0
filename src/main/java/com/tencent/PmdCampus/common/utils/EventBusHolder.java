package com.tencent.PmdCampus.common.utils;

public class EventBusHolder {
    /**
     * post() always uses this bus. ANY_THREAD_BUS is only reached by posting to it directly.
     */
    private static final com.squareup.a.b bus = new com.squareup.a.b();
    public static final com.squareup.a.b ANY_THREAD_BUS = new com.squareup.a.b(com.squareup.a.m.aaL);

    public static com.squareup.a.b getBus() {
        return bus;
    }

    public static void post(Object event) {
        getBus().cv(event);
    }
}
