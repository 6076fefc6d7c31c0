package com.tencent.PmdCampus.presenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps the attached view and the subscriptions made for it. Detaching the
 * view drops the view and unsubscribes what is still running.
 */
public class BasePresenterImpl<V> {

    private V mvpView;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.mvpView = view;
    }

    public void detachView() {
        this.mvpView = null;
        subscriptions.clear();
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }
}
