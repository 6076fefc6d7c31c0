/*
 * Listens for friendship events and asks the plane home view to refresh its unread plane message
 * count.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.view.fragment.PlaneHomeView;

import java.util.Observable;
import java.util.Observer;

public class PlaneHomePresenterImpl extends BasePresenterImpl<PlaneHomeView> implements PlaneHomePresenter, Observer {

    public PlaneHomePresenterImpl() {
        // Registered at construction; detachView removes it again.
        FriendshipEventInitializer.getInstance().addObserver(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        FriendshipEventInitializer.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (isViewAttached()) {
            // Only notifications from FriendshipEventInitializer count, and their payload is not
            // read.
            if (observable instanceof FriendshipEventInitializer) {
                getMvpView().updateUnReadPlaneMessageCount();
            }
        }
    }
}
