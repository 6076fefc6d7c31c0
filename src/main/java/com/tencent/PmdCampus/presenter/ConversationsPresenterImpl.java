/*
 * Builds the conversation list for ConversationsViewV2 from the IM SDK and keeps it current from
 * event notifications. queryConversation picks the path. C2C goes through loadC2cMessages, which
 * fetches one friendship page and then calls showMessages. The Group peers Anonymous, Plane and
 * Team each list their own kind of group conversation. showMessages merges a friendship entry, a
 * pending-member entry, the one-to-one chats and one digest entry per group kind into a single
 * list. The constructor subscribes to four observables and detachView unsubscribes them, so update
 * can push refreshes between those two calls.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.FriendshipConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.GroupChatConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NewTeamMemberConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NormalConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.PlaneConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.SimpleMessageDigest;
import com.tencent.PmdCampus.presenter.im.model.conversation.TeamConversation;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.presenter.im.event.GroupEvent;
import com.tencent.PmdCampus.presenter.im.event.GroupEventInitializer;
import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMPageDirectionType;
import com.tencent.TIMFriendFutureMeta;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationsPresenterImpl extends BasePresenterImpl<ConversationsViewV2>
        implements ConversationsPresenter, Observer {
    /**
     * Built once in the constructor from the application's IM manager and the current user's uid.
     * Its countPendingMembers result feeds both the pending-member entry in showMessages and
     * loadTeamLastMessage.
     */
    private final NewTeamMemberPresenter.NewTeamMemberService conversationStore;

    /**
     * Registration happens at construction, before any view attaches. Each of the four
     * registrations is undone only in detachView; until then the observables hold a reference to
     * this presenter.
     */
    public ConversationsPresenterImpl(Context ctx) {
        FriendshipEventInitializer.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        GroupEventInitializer.getInstance().addObserver(this);

        // Needs a logged-in user at construction, because getCurrentUser().getUid() is read here.
        conversationStore = new NewTeamMemberPresenter.NewTeamMemberService(CampusApplication.getInstance().getImManager(),
                CampusApplication.getInstance().getCurrentUser().getUid());
    }

    /**
     * Fetches up to limit messages through conversation.a(limit) and turns a null result into an
     * empty list, so callers can loop without a check. A limit of 20 or more returns an empty list
     * without querying. Every caller in this class passes 10, so the query always runs.
     */
    private static List<TIMMessage> getLastMessages(TIMConversation conversation, int limit) {
        if (limit >= 20) {
            return Collections.emptyList();
        }

        List<TIMMessage> messages = conversation.a(limit);

        return messages == null ? Collections.<TIMMessage>emptyList() : messages;
    }

    /** 加载好友列表第一页数据(很小，1个item) */
    static void loadFriendshipList(TIMValueCallBack<TIMGetFriendFutureListSucc> callback) {
        TIMFriendFutureMeta request = new TIMFriendFutureMeta();
        request.a(1L);

        request.a(TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE);
        // The two flag arguments evaluate to 11 (2|0|1|8) and 9 (1|0|8). Nothing is returned; the
        // result or the error arrives later through callback.
        TIMFriendshipManager.a().a(2L | (0L | 1L | 8L),
                1L | (0L | 8L), null, request, callback);
    }

    /**
     * Assembles the list in a fixed order. First comes the friendship entry, which is still added
     * when friendItem is null and has lastRead set to the caller's unread total. Then come the
     * pending-member entry and each unblocked C2C chat in SDK order. Last comes at most one digest
     * entry each for normal, plane and team groups, in that order. The view is updated only if
     * still attached, because this also runs from the friendship callback.
     */
    private void showMessages(TIMFriendFutureItem friendItem, long lastRead) {
        ArrayList<Conversation> upConversations = new ArrayList<>();

        FriendshipConversation conversation = new FriendshipConversation(friendItem);
        conversation.setLastRead(lastRead);

        upConversations.add(conversation);

        NewTeamMemberConversation newTeamMemberConversation = new NewTeamMemberConversation();
        // lastRead is set to the pending-member count from conversationStore, so that count
        // travels with this entry.
        newTeamMemberConversation.setLastRead(conversationStore.countPendingMembers());

        upConversations.add(newTeamMemberConversation);

        // Group conversations are not listed one by one in this view. The three flags only record
        // that at least one conversation of each kind exists, and the !has guards skip re-testing
        // a kind once it has been seen.
        boolean hasAnonymous = false;
        boolean hasPlane = false;
        boolean hasTeamMsg = false;

        List<TIMConversation> conversations = TIMManager.b().f();

        // Conversations arrive in TIMManager.b().f() order, and the one-to-one chats keep that order in
        // the list.
        for (TIMConversation conversation1 : conversations) {
            // Blocked peers are only logged here. The C2C branch below skips them, so their chats
            // never enter the list.
            if (UnreadCounter.isBlocked(conversation1.c())) {
                LogUtils.logInfo("ConversationsPresenterImpl", "got message from ghost user. type=" + conversation1.f());
            }

            if (conversation1.f() == TIMConversationType.C2C
                    && !UnreadCounter.isBlocked(conversation1.c())) {
                NormalConversation conversation2 = new NormalConversation(conversation1);

                List<TIMMessage> msgList = getLastMessages(conversation1, 10);

                // The digest is the first message in the returned list that ImUtils.isSentStatus
                // accepts. If none of the up to 10 messages qualifies, the chat is still added
                // without a digest.
                for (TIMMessage msg : msgList) {
                    if (ImUtils.isSentStatus(msg)) {
                        conversation2.setDigest(new SimpleMessageDigest(msg));
                        break;
                    }
                }

                upConversations.add(conversation2);
            } else if (!hasAnonymous && ImUtils.isNormalGroupConversation(conversation1)) {
                hasAnonymous = true;
            } else if (!hasPlane && ImUtils.isPlGroupConversation(conversation1)) {
                hasPlane = true;
            } else if (!hasTeamMsg && ImUtils.isTmGroupConversation(conversation1)) {
                hasTeamMsg = true;
            }

        }

        // Each kind found above triggers a second scan of all conversations. A kind that exists
        // but whose groups yield no sent-status message adds no entry.
        if (hasAnonymous) {
            TIMMessage message = findAnonymousLastMessage();

            if (message != null) {
                upConversations.add(new GroupChatConversation(new SimpleMessageDigest(message)));
            }
        }

        if (hasPlane) {
            TIMMessage lastPlainMessage = findPlaneLastMessage();

            if (lastPlainMessage != null) {
                upConversations.add(
                        new PlaneConversation(new SimpleMessageDigest(lastPlainMessage)));
            }
        }

        User user = CampusApplication.getInstance().getCurrentUser();
        LogUtils.logInfo("ConversationsPresenterImpl", "loadMessage " + user.getUid() + " " + user.getName() + " counter hasTeamChat=" + hasTeamMsg);

        if (hasTeamMsg) {
            TIMMessage message = findTeamLastMessage();

            if (message != null) {
                upConversations.add(new TeamConversation(new SimpleMessageDigest(message)));
            }
        }

        if (isViewAttached()) {
            getMvpView().showConversationsV2(upConversations);
        }
    }

    /**
     * When TIMManager.b().s() is empty or the network is down, the friendship request is skipped and the
     * list is shown with no friend item and a zero unread count.
     */
    private void loadC2cMessages() {
        String loginUser = TIMManager.b().s();

        if (TextUtils.isEmpty(loginUser) || !NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            showMessages(null, 0);
        } else {
            loadFriendshipList(new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
                public void handleResult(TIMGetFriendFutureListSucc response) {
                    // The callback can arrive after the view has detached; in that case the result
                    // is dropped and nothing is shown.
                    if (isViewAttached()) {
                        // Sums three counters from response.a(). The total is passed on whether or
                        // not a friend item came back. For example, counters 2, 0 and 1 give
                        // showMessages a lastRead of 3.
                        long unreadRequest = response.a().d()
                                + response.a().f()
                                + response.a().e();

                        // Only the first item is used, which matches the one-item page that
                        // loadFriendshipList requests.
                        if (response.b().size() > 0) {
                            TIMFriendFutureItem friendItem = response.b().get(0);
                            showMessages(friendItem, unreadRequest);
                        } else {
                            showMessages(null, unreadRequest);
                        }
                    }
                }

                @Override public void onError(int errorCode, String error) {
                    LogUtils.logError("ConversationsPresenterImpl", "error=" + errorCode + ", reason=" + error);

                    // A failed fetch still shows the list, with no friend item and a zero unread
                    // total, so the other conversations stay visible.
                    showMessages(null, 0);
                }

                @Override public void onSuccess(TIMGetFriendFutureListSucc response) {
                    handleResult(response);
                }
            });
        }
    }

    /**
     * Lists every plane group conversation as its own entry. Each entry's digest is the first
     * sent-status message among its last 10 messages. The list goes straight to the view, and the
     * team and normal group methods below repeat this pattern.
     */
    private void showPlaneConversations() {
        ArrayList<Conversation> conversations = new ArrayList<>();

        List<TIMConversation> convs = TIMManager.b().f();

        for (TIMConversation cv : convs) {
            if (ImUtils.isPlGroupConversation(cv)) {
                NormalConversation conversation = new NormalConversation(cv);

                List<TIMMessage> messages = getLastMessages(cv, 10);

                for (TIMMessage message : messages) {
                    if (ImUtils.isSentStatus(message)) {
                        conversation.setDigest(new SimpleMessageDigest(message));
                        break;
                    }
                }

                conversations.add(conversation);
            }
        }

        getMvpView().showConversationsV2(conversations);
    }

    /**
     * Same pattern as showPlaneConversations, filtered by ImUtils.isTmGroupConversation;
     * queryConversation reaches it with peer "Team".
     */
    private void showTeamConversations() {
        ArrayList<Conversation> conversations = new ArrayList<>();

        List<TIMConversation> convs = TIMManager.b().f();

        for (TIMConversation cv : convs) {
            if (ImUtils.isTmGroupConversation(cv)) {
                NormalConversation conversation = new NormalConversation(cv);

                List<TIMMessage> messages =
                        getLastMessages(cv, 10);

                for (TIMMessage message : messages) {
                    if (ImUtils.isSentStatus(message)) {
                        conversation.setDigest(new SimpleMessageDigest(message));
                        break;
                    }
                }

                conversations.add(conversation);
            }
        }

        getMvpView().showConversationsV2(conversations);
    }

    /**
     * Same pattern, filtered by ImUtils.isNormalGroupConversation; queryConversation reaches it
     * with peer "Anonymous".
     */
    private void showAnonymousConversations() {
        ArrayList<Conversation> conversations = new ArrayList<>();

        List<TIMConversation> convs = TIMManager.b().f();

        for (TIMConversation cv : convs) {
            if (ImUtils.isNormalGroupConversation(cv)) {
                NormalConversation conversation = new NormalConversation(cv);

                List<TIMMessage> messages =
                        getLastMessages(cv, 10);

                for (TIMMessage message : messages) {
                    if (ImUtils.isSentStatus(message)) {
                        conversation.setDigest(new SimpleMessageDigest(message));
                        break;
                    }
                }

                conversations.add(conversation);
            }
        }

        getMvpView().showConversationsV2(conversations);
    }

    /**
     * Returns the first sent-status message from the first normal group conversation that has one,
     * in TIMManager.b().f() order. Later conversations are not checked. Returns null when none qualifies.
     */
    private static TIMMessage findAnonymousLastMessage() {
        List<TIMConversation> conversations = TIMManager.b().f();
        TIMMessage message = null;

        for (TIMConversation conversation : conversations) {
            if (!ImUtils.isNormalGroupConversation(conversation)) {
                continue;
            }
            List<TIMMessage> messages =
                    getLastMessages(conversation, 10);
            for (TIMMessage msg : messages) {
                if (ImUtils.isSentStatus(msg)) {
                    message = msg;

                    break;
                }
            }

            if (message != null) {
                break;
            }

        }
        return message;
    }

    /**
     * Same first-match search as findAnonymousLastMessage, over plane group conversations. Returns
     * null when no plane group has a sent-status message among its last 10 messages.
     */
    private static TIMMessage findPlaneLastMessage() {
        List<TIMConversation> conversations = TIMManager.b().f();
        TIMMessage message = null;

        for (TIMConversation conversation : conversations) {
            if (!ImUtils.isPlGroupConversation(conversation)) {
                continue;
            }
            List<TIMMessage> messages =
                    getLastMessages(conversation, 10);
            for (TIMMessage msg : messages) {
                if (ImUtils.isSentStatus(msg)) {
                    message = msg;

                    break;
                }
            }

            if (message != null) {
                break;
            }

        }
        return message;
    }

    /**
     * Same first-match search as findAnonymousLastMessage, over team group conversations.
     * showMessages runs it only when at least one team group was seen.
     */
    private static TIMMessage findTeamLastMessage() {
        List<TIMConversation> conversations = TIMManager.b().f();
        TIMMessage message = null;

        for (TIMConversation conversation : conversations) {
            if (!ImUtils.isTmGroupConversation(conversation)) {
                continue;
            }
            List<TIMMessage> messages =
                    getLastMessages(conversation, 10);
            for (TIMMessage msg : messages) {
                if (ImUtils.isSentStatus(msg)) {
                    message = msg;

                    break;
                }
            }

            if (message != null) {
                break;
            }

        }
        return message;
    }

    /**
     * Fetches the same one-item friendship page as loadC2cMessages but reports only to
     * onGetFriendshipLastMessage, passing the first item and the three-counter unread total. An
     * empty page or an error leaves the view unnotified; errors are only logged.
     */
    @Override public void loadFriendshipLastMessage() {
        loadFriendshipList(new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
            public void handleResult(TIMGetFriendFutureListSucc response) {
                if (isViewAttached()) {
                    long unreadRequest = response.a().d()
                            + response.a().f()
                            + response.a().e();

                    if (!CollectionUtils.isEmpty(response.b())) {
                        TIMFriendFutureItem friendItems = response.b().get(0);

                        getMvpView().onGetFriendshipLastMessage(friendItems, unreadRequest);
                    }
                }
            }

            @Override public void onError(int code, String msg) {
                LogUtils.logError("ConversationsPresenterImpl", "onError code" + code + " msg " + msg);
            }

            @Override public void onSuccess(TIMGetFriendFutureListSucc response) {
                handleResult(response);
            }
        });
    }

    /**
     * Dispatches on type and peer. C2C rebuilds the whole list, while Group with peer "Anonymous",
     * "Plane" or "Team" lists that kind's groups. Any other type or peer does nothing. equals is
     * called on the constants, so a null peer does not throw.
     */
    @Override public void queryConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.C2C) {
            loadC2cMessages();
        } else if (type == TIMConversationType.Group) {
            if ("Anonymous".equals(peer)) {
                showAnonymousConversations();
            } else if ("Plane".equals(peer)) {
                showPlaneConversations();
            } else if ("Team".equals(peer)) {
                showTeamConversations();
            }
        }
    }

    /**
     * Passes conversationStore's current pending-member count to the view.
     */
    @Override public void loadTeamLastMessage() {
        getMvpView().onGetTeamLastMessage(conversationStore.countPendingMembers());
    }

    /**
     * Calls super first, then removes this presenter from the four observables it joined in the
     * constructor.
     */
    @Override public void detachView() {
        super.detachView();
        FriendshipEventInitializer.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        GroupEventInitializer.getInstance().deleteObserver(this);
    }

    /**
     * Runs only while a view is attached. FriendshipEventInitializer data is cast to TIMMessage
     * and FriendshipEvent data to NotifyCmd. A GroupEventInitializer notice is forwarded as
     * updateMessage(null).
     */
    @Override public void update(Observable observable, Object data) {
        if (isViewAttached()) {
            if (observable instanceof FriendshipEventInitializer) {
                TIMMessage message = (TIMMessage) data;

                // Order matters here. An apply-join message goes to updateTeamMemberMessage before
                // the blocked check runs, and a message from a blocked sender is dropped without
                // updating the view.
                if (message != null && ImUtils.isApplyJoinMessage(message)) {
                    LogUtils.logInfo("ConversationsPresenterImpl", "got apply join message");
                    // 新成员申请加群
                    getMvpView().updateTeamMemberMessage();
                } else if (message != null && UnreadCounter.isBlocked(message.g())) {
                    LogUtils.logInfo("ConversationsPresenterImpl", "got message from ghost user");
                } else {
                    // The cleared flag for the matching group kind is reset to false before the
                    // view refreshes. A null message, or one from no listed kind, changes no flag
                    // and is still forwarded.
                    if (message != null &&
                            ImUtils.isNormalGroupConversation(message.k())) {
                        GroupConversationPref.setUnreadNumCleared(CampusApplication.getAppContext(),
                                false);
                    } else if (message != null &&
                            ImUtils.isPlGroupConversation(message.k())) {
                        GroupConversationPref.setPlaneUnreadNumCleared(CampusApplication.getAppContext(),
                                false);
                    } else if (message != null &&
                            ImUtils.isTmGroupConversation(message.k())) {
                        GroupConversationPref.setTeamUnreadNumCleared(CampusApplication.getAppContext(),
                                false);
                    }

                    getMvpView().updateMessage(message);
                }

            } else if (observable instanceof FriendshipEvent) {
                FriendshipEvent.NotifyCmd eventData =
                        (FriendshipEvent.NotifyCmd) data;
                switch (eventData.type) {
                    case DEL:
                        // DEL takes only the first identifier as the peer to remove, then
                        // refreshes the friendship entry.
                        String peer = CollectionUtils.getFirst(eventData.identifiers);
                        getMvpView().removeConversation(peer);
                        getMvpView().updateFriendshipMessage();
                        break;
                    // ADD_REQ, READ_MSG and ADD only refresh the friendship entry; any other type
                    // is ignored.
                    case ADD_REQ:
                    case READ_MSG:
                        getMvpView().updateFriendshipMessage();
                        break;
                    case ADD:
                        getMvpView().updateFriendshipMessage();
                        break;
                    default:
                        break;
                }
            } else if (observable instanceof GroupEventInitializer) {
                LogUtils.logInfo("ConversationsPresenterImpl", "refresh finished");

                getMvpView().updateMessage(null);
            }
        }
    }
}
