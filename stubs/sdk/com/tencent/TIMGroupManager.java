/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the logged-in user is in, with their members, kept in memory. A group becomes known when
 * it is first used; its members are the logged-in user and whoever has sent a message in it.
 * A group made through the IM service (ImServer, as the app's backend makes rooms and teams) keeps
 * its type and name, and its members are those who made or joined it (and who wrote in it); it
 * counts among the logged-in user's groups while the user is a member.
 * A member's anonymous profile in a chat room (custom info anonym_nick, anonym_head) is the one its
 * latest message there carries, as the app writes it into each message.
 * One-letter members are the names part of the app calls the same operations by.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, TIMGroupCacheInfo> groups = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Same as getInstance(). */
    public static TIMGroupManager a() {
        return instance;
    }

    TIMGroupCacheInfo groupOf(String groupId) {
        TIMGroupCacheInfo info;
        synchronized (this) {
            info = groups.get(groupId);
            if (info != null) return info;
            info = new TIMGroupCacheInfo(new TIMGroupDetailInfo(groupId), new TIMGroupBasicSelfInfo());
            info.getSelfInfo().group = info.getGroupInfo();
            groups.put(groupId, info);
        }
        TIMGroupAssistantListener l = TIMManager.getInstance().getGroupAssistantListener();
        if (l != null) l.onGroupAdd(info);
        return info;
    }

    synchronized List<TIMGroupCacheInfo> getGroups() {
        List<TIMGroupCacheInfo> res = new ArrayList<>(groups.values());
        res.removeIf(g -> g.getSelfInfo().getRole() == TIMGroupMemberRoleType.NotMember);
        return res;
    }

    /** The IM service makes the group with its type and name; owner (if any) is its first member. */
    void make(String groupId, String type, String name, String introduction, String face, String owner) {
        synchronized (this) {
            TIMGroupCacheInfo info = groups.get(groupId);
            if (info == null) {
                info = new TIMGroupCacheInfo(new TIMGroupDetailInfo(groupId), new TIMGroupBasicSelfInfo());
                info.getSelfInfo().group = info.getGroupInfo();
                groups.put(groupId, info);
            }
            info.getGroupInfo().made(type, name, introduction, face);
        }
        if (owner != null) join(groupId, owner, TIMGroupMemberRoleType.Owner);
    }

    /** The IM service adds identifier to the group (or takes them out: role null); the logged-in user's groups follow. */
    void join(String groupId, String identifier, TIMGroupMemberRoleType role) {
        TIMGroupCacheInfo info = groupOf(groupId);
        if (role != null) info.getGroupInfo().member(identifier).setRole(role);
        else info.getGroupInfo().remove(identifier);
        TIMGroupAssistantListener l = TIMManager.getInstance().getGroupAssistantListener();
        if (l == null || !identifier.equals(TIMManager.getInstance().getLoginUser())) return;
        // told on the main thread, as the SDK tells its listeners
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (role != null) l.onGroupAdd(info);
            else l.onGroupDelete(groupId);
        });
    }

    TIMGroupReceiveMessageOpt receiveOptOf(String groupId) {
        return groupOf(groupId).getSelfInfo().getRecvOpt();
    }

    private List<TIMGroupMemberInfo> members(String groupId) {
        TIMGroupDetailInfo group = groupOf(groupId).getGroupInfo();
        String self = TIMManager.getInstance().getLoginUser();
        if (self.length() > 0 && !group.isMade()) group.member(self);
        final List<TIMMessage> messages = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).getMessage(Integer.MAX_VALUE, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> list) {
                        messages.addAll(list);
                    }
                });
        for (int i = messages.size() - 1; i >= 0; i--) { // oldest first, so the newest profile stays
            TIMMessage m = messages.get(i);
            if (m.getSender().length() == 0) continue;
            TIMGroupMemberInfo member = group.member(m.getSender());
            for (int e = 0; e < m.getElementCount(); e++) {
                if (m.getElement(e) instanceof TIMCustomElem) anonymProfile(member, (TIMCustomElem) m.getElement(e));
            }
        }
        return group.getMembers();
    }

    /** An anonymous room's profile (anonym_nick, anonym_head) that a message carries in {"text":{...}}. */
    private static void anonymProfile(TIMGroupMemberInfo member, TIMCustomElem elem) {
        try {
            org.json.JSONObject text = new org.json.JSONObject(new String(elem.getData(), "UTF-8")).optJSONObject("text");
            for (String key : new String[]{"anonym_nick", "anonym_head"}) {
                if (text != null && text.has(key)) member.getCustomInfo().put(key, text.getString(key).getBytes("UTF-8"));
            }
        } catch (Exception e) {
            // not a profile
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        callback.onSuccess(members(groupId));
    }

    /** Same as getGroupMembers(String, TIMValueCallBack). */
    public void a(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        getGroupMembers(groupId, callback);
    }

    /** The members of the group among users. */
    public void a(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        for (TIMGroupMemberInfo m : members(groupId)) {
            if (users.contains(m.getUser())) result.add(m);
        }
        callback.onSuccess(result);
    }

    /** Sets whether messages of the group are received, and with a notification. */
    public void a(String groupId, TIMGroupReceiveMessageOpt opt, TIMCallBack callback) {
        groupOf(groupId).getSelfInfo().setRecvOpt(opt);
        callback.onSuccess();
    }

    /** Sets the name card of identifier in the group. */
    public void a(String groupId, String identifier, String nameCard, TIMCallBack callback) {
        groupOf(groupId).getGroupInfo().member(identifier).setNameCard(nameCard);
        if (identifier.equals(TIMManager.getInstance().getLoginUser())) {
            groupOf(groupId).getSelfInfo().setNameCard(nameCard);
        }
        TIMGroupAssistantListener l = TIMManager.getInstance().getGroupAssistantListener();
        if (l != null) l.onGroupUpdate(groupOf(groupId));
        callback.onSuccess();
    }

    /** The logged-in user's own info in the group. */
    public void b(String groupId, TIMValueCallBack<TIMGroupBasicSelfInfo> callback) {
        callback.onSuccess(groupOf(groupId).getSelfInfo());
    }

    /** Internal callback for list results of the core; hands them to resultCallback. */
    abstract class ListCallback<T> {
        protected ResultCallback<T> resultCallback;

        ListCallback(ResultCallback<T> resultCallback) {
            this.resultCallback = resultCallback;
        }

        public abstract void onError(int code, String desc);

        public abstract void onSuccess(List<T> list);
    }

    /** Internal callback for member lists of the core. */
    abstract class MemberListCallback {
        protected ResultCallback resultCallback;

        MemberListCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        public abstract void onError(int code, String desc);

        public abstract void onSuccess(List<GroupMemberInfo2> list);
    }

    /** Internal callback for calls without a value. */
    abstract class VoidCallback {
        protected ImLogoutListener listener;

        VoidCallback(ImLogoutListener listener) {
            this.listener = listener;
        }

        public abstract void onSuccess();

        public abstract void onError(int code, String desc);
    }
}
