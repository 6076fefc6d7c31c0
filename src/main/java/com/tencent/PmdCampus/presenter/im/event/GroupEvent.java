package com.tencent.PmdCampus.presenter.im.event;

import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;

import java.util.Observable;

/**
 * Singleton that turns group changes of the IM SDK into Observable notifications. Each
 * notification carries a Payload: the group (ADD, UPDATE) or its id (DEL).
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {
    private static volatile GroupEvent instance;

    public enum NotifyType {
        REFRESH, ADD, DEL, UPDATE
    }

    public static class Payload {
        public final NotifyType type;
        public final Object data;

        Payload(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    /** Starts listening to the group changes of the SDK. */
    public void register() {
        TIMManager.getInstance().setGroupAssistantListener(this);
    }

    private void notify(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new Payload(type, data));
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo group) {
        notify(NotifyType.ADD, group);
    }

    @Override
    public void onGroupDelete(String groupId) {
        notify(NotifyType.DEL, groupId);
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo group) {
        notify(NotifyType.UPDATE, group);
    }
}
