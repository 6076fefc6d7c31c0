/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friend list and friend requests of the logged-in user, kept in memory. One-letter members are
 * the names part of the app calls the same operations by.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();
    private final Map<String, TIMUserProfile> friends = new LinkedHashMap<>();
    private final List<TIMFriendFutureItem> future = new ArrayList<>();
    private long pendencyReadTime;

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

    synchronized List<TIMUserProfile> getFriends() {
        return new ArrayList<>(friends.values());
    }

    synchronized boolean isFriend(String identifier) {
        return friends.containsKey(identifier);
    }

    /** Adds each requested user to the friend list. */
    public void a(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        List<TIMUserProfile> added = new ArrayList<>();
        synchronized (this) {
            for (TIMAddFriendRequest r : requests) {
                String id = r.getIdentifier();
                if (friends.containsKey(id)) {
                    results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
                    continue;
                }
                friends.put(id, profileOf(id));
                future.add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE, profileOf(id),
                        r.getAddSource(), r.getAddWording()));
                results.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
                added.add(profileOf(id));
            }
        }
        TIMFriendshipProxyListener l = TIMManager.getInstance().getFriendshipProxyListener();
        if (l != null && !added.isEmpty()) l.OnAddFriends(added);
        callback.onSuccess(results);
    }

    public void delFriend(TIMDelFriendType type, List<TIMAddFriendRequest> requests,
                          TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        synchronized (this) {
            for (TIMAddFriendRequest r : requests) {
                String id = r.getIdentifier();
                boolean removed = friends.remove(id) != null;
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

    /** Agreeing adds the requester as a friend; either answer takes the request off the list. */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        String id = response.getIdentifier();
        synchronized (this) {
            for (Iterator<TIMFriendFutureItem> it = future.iterator(); it.hasNext(); ) {
                TIMFriendFutureItem item = it.next();
                if (item.getIdentifier().equals(id) && item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                    it.remove();
                }
            }
            if (response.getType() != TIMFriendResponseType.Reject) {
                friends.put(id, profileOf(id));
                future.add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE, profileOf(id), "", ""));
            }
        }
        TIMFriendshipProxyListener l = TIMManager.getInstance().getFriendshipProxyListener();
        if (l != null && response.getType() != TIMFriendResponseType.Reject) {
            l.OnAddFriends(java.util.Collections.singletonList(profileOf(id)));
        }
        callback.onSuccess(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Same as addFriendResponse(TIMFriendAddResponse, TIMValueCallBack). */
    public void a(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        addFriendResponse(response, callback);
    }

    /**
     * One page of the future-friends list, newest first, of the types named by the bits of flags
     * (1 requests in, 2 requests out, 4 recommended, 8 decided).
     */
    public void getFutureFriends(long flags, long custom, List<String> tags, TIMFriendFutureMeta meta,
                                 TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        long num = meta == null || meta.getReqNum() <= 0 ? Long.MAX_VALUE : meta.getReqNum();
        long from = meta == null ? 0 : meta.getPendencySeq();
        TIMFriendFutureMeta out = new TIMFriendFutureMeta();
        List<TIMFriendFutureItem> items = new ArrayList<>();
        synchronized (this) {
            int seq = 0;
            for (int i = future.size() - 1; i >= 0; i--) {
                TIMFriendFutureItem item = future.get(i);
                if ((flags & (1L << item.getType().ordinal())) == 0) continue;
                if (item.d() > pendencyReadTime) {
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

    /** Marks the requests up to timestamp (seconds) as read. */
    public void pendencyReport(long timestamp, TIMCallBack callback) {
        synchronized (this) {
            pendencyReadTime = Math.max(pendencyReadTime, timestamp);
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
