/*
 * Keeps one shared java.util.Observable, registered with TIMManager as a refresh listener in its
 * constructor, that turns both refresh callbacks into an argument-less notifyObservers call.
 */
package com.tencent.PmdCampus.presenter.im.event;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;

import java.util.List;
import java.util.Observable;

public class GroupEventInitializer extends Observable implements TIMRefreshListener {
    private static volatile GroupEventInitializer instance = null;

    private GroupEventInitializer() {
        TIMManager.b().a(this);
    }

    public static GroupEventInitializer getInstance() {
        if (instance == null) {
            synchronized (GroupEventInitializer.class) {
                if (instance == null) {
                    instance = new GroupEventInitializer();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The conversation list is ignored; observers get no argument and must reload whatever
        // they need themselves.
        setChanged();
        notifyObservers();
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
