/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the SDK. Login takes the identifier it is given; conversations live in memory for
 * the process, and every message sent reaches the message listeners of the process. One-letter
 * members are the names part of the app calls the same operations by.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private Context context;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private boolean autoReport = true;
    private boolean crashReport = true;
    private String loginUser = "";
    private TIMUserStatusListener userStatusListener;
    private TIMRefreshListener refreshListener;
    private TIMFriendshipProxyListener friendshipProxyListener;
    private TIMGroupAssistantListener groupAssistantListener;
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    /** Same as getInstance(). */
    public static TIMManager b() {
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        com.tencent.qalsdk.service.QalService.context = this.context;
    }

    /** Same as init(Context). */
    public void a(Context context) {
        init(context);
    }

    public void disableAutoReport() {
        autoReport = false;
    }

    /** Same as disableAutoReport(). */
    public void z() {
        disableAutoReport();
    }

    public void disableCrashReport() {
        crashReport = false;
    }

    /** Same as disableCrashReport(). */
    public void p() {
        disableCrashReport();
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    /** Same as setLogLevel(TIMLogLevel). */
    public void a(TIMLogLevel level) {
        setLogLevel(level);
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    /** Same as setUserStatusListener(TIMUserStatusListener). */
    public void a(TIMUserStatusListener listener) {
        setUserStatusListener(listener);
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    /** Sets the listener told when the conversation list changes. */
    public void a(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public void setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        friendshipProxyListener = listener;
    }

    TIMFriendshipProxyListener getFriendshipProxyListener() {
        return friendshipProxyListener;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        groupAssistantListener = listener;
    }

    TIMGroupAssistantListener getGroupAssistantListener() {
        return groupAssistantListener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    /** Same as addMessageListener(TIMMessageListener). */
    public void a(TIMMessageListener listener) {
        addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Same as removeMessageListener(TIMMessageListener). */
    public void b(TIMMessageListener listener) {
        removeMessageListener(listener);
    }

    /** Logs in as the user's identifier; the sig is taken as given. */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().length() == 0) {
            if (callback != null) callback.onError(6011, "identifier is empty");
            return;
        }
        loginUser = user.getIdentifier();
        com.tencent.imsdk.IMMsfCoreProxy.get().setSdkAppId(sdkAppId);
        if (callback != null) callback.onSuccess();
    }

    /** Same as login(int, TIMUser, String, TIMCallBack). */
    public void a(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        login(sdkAppId, user, userSig, callback);
    }

    /** Opens the local store of the user; the store is the memory of the process. */
    public void initStorage(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }

    /** Logs in directly, as login(int, TIMUser, String, TIMCallBack). */
    public void b(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        login(sdkAppId, user, userSig, callback);
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        synchronized (conversations) {
            conversations.clear();
        }
        if (callback != null) callback.onSuccess();
    }

    /** Same as logout(TIMCallBack). */
    public void a(TIMCallBack callback) {
        logout(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Same as getLoginUser(). */
    public String s() {
        return getLoginUser();
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type.ordinal() + ":" + peer;
        TIMConversation conversation;
        boolean created = false;
        synchronized (conversations) {
            conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                conversations.put(key, conversation);
                created = true;
            }
        }
        if (created && type == TIMConversationType.Group) TIMGroupManager.getInstance().groupOf(peer);
        if (created) notifyRefresh();
        return conversation;
    }

    /** Same as getConversation(TIMConversationType, String). */
    public TIMConversation a(TIMConversationType type, String peer) {
        return getConversation(type, peer);
    }

    /** Deletes the conversation and its messages; false if there was none. */
    public boolean b(TIMConversationType type, String peer) {
        TIMConversation removed;
        synchronized (conversations) {
            removed = conversations.remove(type.ordinal() + ":" + peer);
        }
        if (removed != null) notifyRefresh();
        return removed != null;
    }

    /** All conversations of the process, in the order they were opened. */
    public List<TIMConversation> f() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    public long getConversationCount() {
        return f().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = f();
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    /** Hands the messages to every message listener of the process. */
    void deliver(List<TIMMessage> messages) {
        for (TIMMessageListener listener : messageListeners) {
            listener.onNewMessages(messages);
        }
        notifyRefresh();
    }

    private void notifyRefresh() {
        TIMRefreshListener listener = refreshListener;
        if (listener != null) listener.onRefresh();
    }
}
