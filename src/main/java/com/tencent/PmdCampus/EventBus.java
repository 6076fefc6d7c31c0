package com.tencent.PmdCampus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * The app-wide event bus: any object posted reaches every listener subscribed at that time, on the
 * main thread. A listener stays subscribed until the CompositeSubscription it was added to is
 * unsubscribed or cleared.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();
    private static final Subject<Object, Object> BUS = new SerializedSubject<>(PublishSubject.create());

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        BUS.onNext(event);
    }

    public void subscribe(CompositeSubscription subscriptions, final RxEventListener listener) {
        subscriptions.add(BUS.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        listener.dealRxEvent(event);
                    }
                }));
    }

    public void register(CompositeSubscription subscriptions, RxEventListener listener) {
        subscribe(subscriptions, listener);
    }

    public void addListener(CompositeSubscription subscriptions, RxEventListener listener) {
        subscribe(subscriptions, listener);
    }

    public interface RxEventListener {
        void dealRxEvent(Object event);
    }
}
