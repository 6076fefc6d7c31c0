/*
 * Receives incoming IM messages as a listener registered with TIMManager and routes each one by
 * the TIMElemType of the element it takes from a(0). Depending on that type, a message is logged,
 * shown through MessageNotifier or passed on for conversation handling, and then forwarded to
 * java.util.Observable observers. One instance is shared through getInstance(). The constructor
 * creates the notifier and registers the listener, while release() unregisters it and clears the
 * instance so the next getInstance() builds and registers a new one. Each message goes through
 * raisePriorityIfLowest before dispatchMessage, and observers are notified after dispatching.
 */
package com.tencent.PmdCampus.presenter.im.event;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.presenter.ChatPresenter;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.MessageNotifier;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessagePriority;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FriendshipEventInitializer extends Observable implements TIMMessageListener {
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads; release() sets it back to null.
     */
    private static volatile FriendshipEventInitializer instance = null;
    private MessageNotifier messageHandler = null;

    private FriendshipEventInitializer() {
        messageHandler = new MessageNotifier(CampusApplication.getAppContext());
        // Registration happens here, so it runs once per constructed instance; release() is the
        // matching unregistration.
        TIMManager.b().a(this);
    }

    public static FriendshipEventInitializer getInstance() {
        // The outer check skips locking once an instance exists; the inner check under the class
        // lock stops two threads that both saw null from building and registering two listeners.
        if (instance == null) {
            synchronized (FriendshipEventInitializer.class) {
                if (instance == null) {
                    instance = new FriendshipEventInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a comma-joined list of key=value pairs for one debug line; the byte payload from h()
     * is turned into text with the UTF-8 helper before joining.
     */
    private static void logGroupSystemMsg(TIMGroupSystemElem groupSystemMsg) {
        List<String> infos = new ArrayList<>();
        infos.add("group system msg");
        infos.add("groupId=" + groupSystemMsg.c());
        infos.add("subType=" + groupSystemMsg.b());
        infos.add("opReason=" + groupSystemMsg.g());
        infos.add("opUser=" + groupSystemMsg.d());
        infos.add("platform=" + groupSystemMsg.a());
        infos.add("opGroupMemberInfo=" + groupSystemMsg.j());
        infos.add("opUserInfo=" + groupSystemMsg.i());
        infos.add("userData=" + CharsetUtil.bytesToUtf8String(groupSystemMsg.h()));
        LogUtils.logDebug("MessageEvent", TextUtils.join(",", infos));
    }

    private static void logGroupTipsMsg(TIMGroupTipsElem groupTipsMsg) {
        List<String> infos = new ArrayList<>();
        infos.add("group tips msg");
        infos.add("groupId=" + groupTipsMsg.l());
        infos.add("type=" + groupTipsMsg.e());
        infos.add("opUserInfo=" + groupTipsMsg.h());
        infos.add("opUser=" + groupTipsMsg.a());
        infos.add("opGroupMemberInfo=" + groupTipsMsg.i());
        infos.add("tipsType=" + groupTipsMsg.c());
        infos.add("userList=" + groupTipsMsg.b());
        LogUtils.logDebug("MessageEvent", TextUtils.join(",", infos));
    }

    /**
     * Group tips messages are only logged here; observers still receive them from the caller.
     */
    private void handleGroupTipsMsg(TIMGroupTipsElem groupTipsMsg) {
        logGroupTipsMsg(groupTipsMsg);
    }

    private void handleGroupSystemMsg(TIMMessage msg, TIMGroupSystemElem groupSystemMsg) {
        logGroupSystemMsg(groupSystemMsg);
        // Only the custom-info subtype goes further; every other group system subtype stops after
        // logging.
        if (groupSystemMsg.b() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO) {
            // The conversation is looked up by the Group type and the c() value, the same value
            // logged as groupId.
            TIMConversation conv = TIMManager.b()
                    .a(TIMConversationType.Group, groupSystemMsg.c());
            // withSessionKey is applied to the message, with the group id and the Group ordinal,
            // before the message is handed to conv.a(...).
            ChatPresenter
                    .withSessionKey(msg, groupSystemMsg.c(),
                            TIMConversationType.Group.ordinal());
            conv.a(msg, TIMConversation.a(), false);
        }
    }

    private void handleCustomMsg(TIMMessage msg, TIMCustomElem customMsg) {
        // The custom element is wrapped in a MessageInfo that also holds the whole message, and
        // both the log line and showMessage read from it.
        MessageInfo msgInfo = new MessageInfo(customMsg);
        msgInfo.setMessage(msg);
        LogUtils.logDebug("MessageEvent", "sender uid=" + msg.g() + ", type=" + msgInfo.getType() + ", text=" +
                        msgInfo.getText() + ", url=" +
                        msgInfo.getUrl()
        );
        messageHandler.showMessage(msgInfo);
    }

    private void handleUnknownMsg(TIMMessage msg, TIMElem elem, TIMElemType type) {
        // Reached only for blocked messages from the fixed sender id in dispatchMessage;
        // non-custom elements on that path are logged at info level and not shown.
        if (type != TIMElemType.Custom) {
            LogUtils.logInfo("MessageEvent", "unknown message " + elem + ", type=" + type + ", sender=" +
                    msg.g());
        } else {
            TIMCustomElem customMsg = (TIMCustomElem) elem;
            MessageInfo msgInfo = new MessageInfo(customMsg);
            msgInfo.setMessage(msg);
            LogUtils.logDebug("MessageEvent", msgInfo.getType() + " " + CharsetUtil
                    .bytesToUtf8String(customMsg.a()));
            messageHandler.showMessage(msgInfo);
        }
    }

    private void dispatchMessage(TIMMessage msg) {
        // Only the element from a(0) decides the route; its TIMElemType comes from e().
        TIMElem elem = msg.a(0);
        TIMElemType type = elem.e();
        LogUtils.logDebug("MessageEvent", "message " + elem + ", type=" + type + ", sender=" + msg.g());
        // Blocked senders skip type routing entirely: k().g() is called on their message, and only
        // the single hard-coded sender id is still passed to handleUnknownMsg.
        if (UnreadCounter.isBlocked(msg.g())) {
            msg.k().g();
            if ("333F29941C8B84CFC7EF4FB09CF648DF".equals(msg.g())) {
                handleUnknownMsg(msg, elem, type);
            }
        } else {
            // Checked in the order Custom, GroupSystem, GroupTips; any other type falls through to
            // dispatchToHandler.
            if (type == TIMElemType.Custom) {
                handleCustomMsg(msg, (TIMCustomElem) elem);
            } else if (type == TIMElemType.GroupSystem) {
                handleGroupSystemMsg(msg, (TIMGroupSystemElem) elem);
            } else if (type == TIMElemType.GroupTips) {
                handleGroupTipsMsg((TIMGroupTipsElem) elem);
            } else {
                dispatchToHandler(msg);
            }
        }
    }

    private void dispatchToHandler(TIMMessage msg) {
        // Element and type are read again here only for the log line in the else branch.
        TIMElem elem = msg.a(0);
        TIMElemType type = elem.e();
        TIMConversationType convType = msg.k().f();
        // Only the Group and C2C conversation types from k().f() reach showConversation; any other
        // type is logged and not shown.
        if (convType == TIMConversationType.Group ||
                convType == TIMConversationType.C2C) {
            messageHandler.showConversation(msg);
        } else {
            LogUtils.logInfo("MessageEvent", "unknown message " + elem + ", type=" + type + ", sender=" +
                    msg.g());
        }
    }

    private static void raisePriorityIfLowest(TIMMessage msg) {
        // Failures are logged and swallowed, so an exception here never stops the caller from
        // dispatching and notifying.
        try {
            // Applies only when isPlGroupConversation accepts k() and the priority from e() is
            // Lowest; b(999) is then called on the message.
            if (ImUtils.isPlGroupConversation(msg.k()) && msg.e() ==
                    TIMMessagePriority.Lowest) {
                msg.b(999);
            }
        } catch (Exception e) {
            LogUtils.logException("MessageEvent", e);
        }

    }

    public void onMessage(TIMMessage msg) {
        // setChanged() comes before the check, so observers are notified on every call. That
        // includes a null msg or one whose j() is not positive, and both of those skip
        // dispatching.
        setChanged();
        if (msg != null && msg.j() > 0) {
            raisePriorityIfLowest(msg);
            dispatchMessage(msg);
        }
        notifyObservers(msg);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        // Unlike onMessage, messages whose j() is not positive are skipped here without any
        // notification. Each accepted message gets its own setChanged/notifyObservers pair after
        // dispatch.
        for (TIMMessage msg : messages) {
            if (msg.j() > 0) {
                setChanged();
                raisePriorityIfLowest(msg);
                dispatchMessage(msg);
                notifyObservers(msg);
            }
        }
        // Returns false whatever the list holds.
        return false;
    }

    /**
     * Passes a message made in the app (a tip, a local notice) to the observers, without
     * dispatching it; null tells them to refresh.
     */
    public void notifyMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    public void release() {
        // Only acts while an instance exists. Observers added to the old object stay on it, and
        // getInstance() then creates a fresh, re-registered instance.
        if (instance != null) {
            TIMManager.b().b(this);
            instance = null;
        }
    }
}
