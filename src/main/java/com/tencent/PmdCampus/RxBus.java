package com.tencent.PmdCampus;

/**
 * The app's one EventBus, under the name some screens use: send posts to it.
 */
public class RxBus extends EventBus {

    private static final RxBus SINGLETON = new RxBus();

    private RxBus() {
    }

    public static RxBus getRxBusSingleton() {
        return SINGLETON;
    }

    public void send(Object event) {
        post(event);
    }

    public interface EventLisener extends RxEventListener {
    }
}
