/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend lists and friend requests of every user that logs in to this process, kept in memory;
 * calls act for the logged-in user (TIMManager.getLoginUser). A request stays pending (out for the
 * sender, in for the receiver) until the receiver answers it. One-letter members are the names
 * part of the app calls the same operations by.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();
    /** User -> their friends. */
    private final Map<String, Map<String, TIMUserProfile>> friends = new HashMap<>();
    /** User -> their future-friends list (requests in and out, decided ones), oldest first. */
    private final Map<String, List<TIMFriendFutureItem>> future = new HashMap<>();
    private final Map<String, Long> pendencyReadTime = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Same as getInstance(). */
    public static TIMFriendshipManager a() {
        return instance;
    }

    synchronized TIMUserProfile profileOf(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    private static String me() {
        return TIMManager.getInstance().getLoginUser();
    }

    private Map<String, TIMUserProfile> friendsOf(String user) {
        return friends.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private List<TIMFriendFutureItem> futureOf(String user) {
        return future.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** Takes the pending items of owner about other off owner's list. */
    private void dropPending(String owner, String other) {
        for (Iterator<TIMFriendFutureItem> it = futureOf(owner).iterator(); it.hasNext(); ) {
            TIMFriendFutureItem item = it.next();
            if (item.getIdentifier().equals(other) && item.getType() != TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) {
                it.remove();
            }
        }
    }

    /** A user's friends, as the IM server tells the app's backend (the backend stand-in asks here). */
    public synchronized List<String> getFriendIds(String user) {
        return new ArrayList<>(friendsOf(user).keySet());
    }

    synchronized List<TIMUserProfile> getFriends() {
        return new ArrayList<>(friendsOf(me()).values());
    }

    synchronized boolean isFriend(String identifier) {
        return friendsOf(me()).containsKey(identifier);
    }

    /** Sends a friend request to each user: pending out for me, in for them. */
    public void a(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (this) {
            String me = me();
            for (TIMAddFriendRequest r : requests) {
                String id = r.getIdentifier();
                if (friendsOf(me).containsKey(id)) {
                    results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
                    continue;
                }
                dropPending(me, id);
                dropPending(id, me);
                futureOf(me).add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE, profileOf(id),
                        r.getAddSource(), r.getAddWording()));
                futureOf(id).add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, profileOf(me),
                        r.getAddSource(), r.getAddWording()));
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING));
            }
        }
        callback.onSuccess(results);
    }

    /** Ends the friendship both ways. */
    public void delFriend(TIMDelFriendType type, List<TIMAddFriendRequest> requests,
                          TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        synchronized (this) {
            String me = me();
            for (TIMAddFriendRequest r : requests) {
                String id = r.getIdentifier();
                boolean removed = friendsOf(me).remove(id) != null;
                friendsOf(id).remove(me);
                if (removed) deleted.add(id);
                results.add(new TIMFriendResult(id, removed
                        ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
            }
        }
        TIMFriendshipProxyListener l = TIMManager.getInstance().getFriendshipProxyListener();
        if (l != null && !deleted.isEmpty()) l.OnDelFriends(deleted);
        callback.onSuccess(results);
    }

    /** Same as delFriend(TIMDelFriendType, List, TIMValueCallBack). */
    public void a(TIMDelFriendType type, List<TIMAddFriendRequest> requests,
                  TIMValueCallBack<List<TIMFriendResult>> callback) {
        delFriend(type, requests, callback);
    }

    /**
     * Answers a pending request to me: agreeing makes us friends both ways; either answer takes the
     * request off both lists. Without a pending request from that user nothing changes.
     */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        String id = response.getIdentifier();
        boolean agreed = response.getType() != TIMFriendResponseType.Reject;
        boolean pending = false;
        synchronized (this) {
            String me = me();
            for (TIMFriendFutureItem item : futureOf(me)) {
                pending |= item.getIdentifier().equals(id) && item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE;
            }
            if (pending) {
                dropPending(me, id);
                dropPending(id, me);
                if (agreed) {
                    friendsOf(me).put(id, profileOf(id));
                    friendsOf(id).put(me, profileOf(me));
                    futureOf(me).add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE, profileOf(id), "", ""));
                    futureOf(id).add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE, profileOf(me), "", ""));
                }
            }
        }
        TIMFriendshipProxyListener l = TIMManager.getInstance().getFriendshipProxyListener();
        if (l != null && pending && agreed) {
            l.OnAddFriends(java.util.Collections.singletonList(profileOf(id)));
        }
        callback.onSuccess(new TIMFriendResult(id, pending ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
    }

    /** Same as addFriendResponse(TIMFriendAddResponse, TIMValueCallBack). */
    public void a(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        addFriendResponse(response, callback);
    }

    /**
     * One page of my future-friends list, newest first, of the types named by the bits of flags
     * (1 requests in, 2 requests out, 4 recommended, 8 decided).
     */
    public void getFutureFriends(long flags, long custom, List<String> tags, TIMFriendFutureMeta meta,
                                 TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        long num = meta == null || meta.getReqNum() <= 0 ? Long.MAX_VALUE : meta.getReqNum();
        long from = meta == null ? 0 : meta.getPendencySeq();
        TIMFriendFutureMeta out = new TIMFriendFutureMeta();
        List<TIMFriendFutureItem> items = new ArrayList<>();
        synchronized (this) {
            List<TIMFriendFutureItem> mine = futureOf(me());
            long readTime = pendencyReadTime.getOrDefault(me(), 0L);
            int seq = 0;
            for (int i = mine.size() - 1; i >= 0; i--) {
                TIMFriendFutureItem item = mine.get(i);
                if ((flags & (1L << item.getType().ordinal())) == 0) continue;
                if (item.d() > readTime) {
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) out.pendencyUnReadCnt++;
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) out.decideUnReadCnt++;
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_RECOMMEND_TYPE) out.recommendUnReadCnt++;
                }
                if (seq++ < from || items.size() >= num) continue;
                items.add(item);
            }
            out.setPendencySeq(from + items.size());
        }
        callback.onSuccess(new TIMGetFriendFutureListSucc(out, items));
    }

    /** Same as getFutureFriends(long, long, List, TIMFriendFutureMeta, TIMValueCallBack). */
    public void a(long flags, long custom, List<String> tags, TIMFriendFutureMeta meta,
                  TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        getFutureFriends(flags, custom, tags, meta, callback);
    }

    /** Marks my requests up to timestamp (seconds) as read. */
    public void pendencyReport(long timestamp, TIMCallBack callback) {
        synchronized (this) {
            pendencyReadTime.put(me(), Math.max(pendencyReadTime.getOrDefault(me(), 0L), timestamp));
        }
        callback.onSuccess();
    }

    /** Same as pendencyReport(long, TIMCallBack). */
    public void a(long timestamp, TIMCallBack callback) {
        pendencyReport(timestamp, callback);
    }

    /** The relation with each user of the check; the answer is a List of y. */
    public void a(x check, TIMValueCallBack callback) {
        List<y> result = new ArrayList<>();
        for (String id : check.getUsers()) {
            result.add(new y(id, isFriend(id) ? TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_BOTH
                    : TIMFriendRelationType.TIM_FRIEND_RELATION_TYPE_NONE));
        }
        callback.onSuccess(result);
    }

    /** Internal callback for list results of the core; hands them to resultCallback. */
    abstract class ListCallback<T> {
        protected ResultCallback<T> resultCallback;

        ListCallback(ResultCallback<T> resultCallback) {
            this.resultCallback = resultCallback;
        }

        public abstract void onError(int code, String desc);

        public abstract void onSuccess(List<LogUtil> list);
    }

    /** Internal callback for one profile. */
    abstract class ProfileCallback {
        protected ResultCallback resultCallback;

        ProfileCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        public abstract void onError(int code, String desc);

        public abstract void onSuccess(UserProfile profile);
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
