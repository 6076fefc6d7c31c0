/*
 * Lists instant-messaging conversations of one type, Group with tag "Anonymous" by default, and
 * keeps the list current as messages arrive. The presenter answers queryConversation through
 * showConversationsV2, which refills the adapter. updateMessage either repeats that query or
 * patches the adapter in place: group system and tips elements can drop a row, and ordinary
 * messages update, move or insert a row at mFirstNormalConversationPos. The protected allow hooks
 * decide which kinds of conversation may be inserted, and subclasses can override them along with
 * the type, tag and empty text. Taps route by conversation class to a screen, and a long press
 * offers deletion after confirmation.
 */
package com.tencent.PmdCampus.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.ConversationAdapter;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.presenter.ConversationsPresenter;
import com.tencent.PmdCampus.presenter.ConversationsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.FriendshipConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.GroupChatConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NewTeamMemberConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NormalConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.PlaneConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.SimpleMessageDigest;
import com.tencent.PmdCampus.presenter.im.model.conversation.TeamConversation;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.CommentMessageListActivity;
import com.tencent.PmdCampus.view.GroupConversationsActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.NewTeamMemberListActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.PmdCampus.view.PlaneConversationsActivity;
import com.tencent.PmdCampus.view.TeamConversationsActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMElem;
import com.tencent.TIMFriendFutureItem;

import java.util.List;

public class GroupConversationsFragmentV2 extends LoadingStateFragment
        implements ConversationAdapter.OnConversationClickListener, ConversationsViewV2 {

    public static final String TAG = GroupConversationsFragmentV2.class.getSimpleName();

    /**
     * Single backing list for both full refreshes and incremental updates; callers of add/remove
     * must send the matching notify call themselves.
     */
    protected ConversationAdapter mConversationAdapter;
    protected RecyclerView mRvMessages;

    /**
     * Last tapped conversation, remembered so onResume can redraw its row after returning from the
     * screen it opened.
     */
    protected Conversation mTargetConversation;
    /**
     * Index where updated or new conversations are placed; with 0 the newest activity goes to the
     * top, and handleNormalMessage leaves rows before this index untouched.
     */
    protected int mFirstNormalConversationPos = 0;

    protected ConversationsPresenter mConversationsPresenter;

    /**
     * Type and tag are passed to every queryConversation call, so overriding them changes what the
     * presenter loads.
     */
    protected TIMConversationType mConversationType = TIMConversationType.Group;
    protected String mTag = "Anonymous";

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_messages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View contentPage = rootView;
        mConversationAdapter = new ConversationAdapter(contentPage.getContext());
        mConversationAdapter.setOnConversationClickListener(this);
        mRvMessages = (RecyclerView) contentPage.findViewById(R.id.rv_messages);
        mRvMessages.setLayoutManager(new LinearLayoutManager(contentPage.getContext()));
        mRvMessages.setAdapter(mConversationAdapter);
        // Presenter is created and attached per view so its callbacks reach this fragment;
        // onDestroyView detaches it.
        mConversationsPresenter = new ConversationsPresenterImpl(getContext());
        mConversationsPresenter.attachView(this);
        return addTag(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mConversationsPresenter.detachView();
    }

    @Override
    protected void loadData() {
        mConversationsPresenter.queryConversation(mConversationType, mTag);
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        mConversationsPresenter.queryConversation(mConversationType, mTag);

    }

    @Override
    public void onClick(Conversation conversation) {
        // Remembered before routing so onResume can find and refresh the row.
        mTargetConversation = conversation;
        // Only the first matching instanceof branch runs; a conversation of any other class does
        // nothing.
        if (conversation instanceof FriendshipConversation) {
            StatHelper.trackCustomEvent(getContext(), "MESSAGE_MY_FRIEND", new String[0]);
            conversation.open(getContext());
        } else if (conversation instanceof NewTeamMemberConversation) {
            NewTeamMemberListActivity.start(getContext());
        } else if (conversation instanceof GroupChatConversation) {
            GroupConversationsActivity.launchMe(getContext());
        } else if (conversation instanceof PlaneConversation) {
            PlaneConversationsActivity.launchMe(getContext());
        } else if (conversation instanceof TeamConversation) {
            TeamConversationsActivity.start(getContext());
        } else if (conversation instanceof NormalConversation) {
            if (ImUtils.isSpecialUid(conversation.getPeer())) {
                CommentMessageListActivity.launchMe(getContext());
            } else {
                // ChatActivity receives the type's ordinal, so a conversation with no type is not
                // opened.
                if (conversation.getType() == null) {
                    return;
                }
                // Plane messages are both logged and opened in PlaneChatActivity; the rest open
                // ChatActivity with their type's ordinal and peer.
                if (ImUtils.isPlMessage(conversation)) {
                    StatHelper.trackGenderEvent(getContext(), "OPEN_CHAT_ROOM");
                }
                if (ImUtils.isPlMessage(conversation)) {
                    PlaneChatActivity.launchMe(getContext(), conversation.getPeer());
                } else {
                    ChatActivity.launchMe(getContext(), conversation.getType().ordinal(), conversation.getPeer());
                }
            }
        }
    }

    @Override
    public void onLongClick(final Conversation conversation) {
        final Context context = getContext();
        // Single-item menu: index 0 opens the delete confirmation, any other index is ignored.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext())
                .setItems(new CharSequence[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showDelDialog(conversation);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();

        // Dialog width is 80% of the display, e.g. 1080 px gives 864; the window can be null,
        // hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    (int) (DeviceUtils.getDisplayWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    protected void showDelDialog(final Conversation conversation) {
        new ConfirmDialog2.Builder()
                .setTitleRes(R.string.plane_conversations_fragment_del_title)
                .setConfirmRes(R.string.plane_conversations_fragment_del)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm removes the row by peer through removeConversation; cancel does
                        // nothing.
                        removeConversation(conversation.getPeer());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .build()
                .show(getFragmentManager(), "dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the last tapped row if the adapter still holds it.
        if (mTargetConversation != null) {
            int pos = mConversationAdapter.indexOf(mTargetConversation);
            if (pos >= 0) {
                mConversationAdapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void updateMessage(TIMMessage msg) {
        // When msg is null or msg.j() is not positive the whole list is re-queried; otherwise only
        // element msg.a(0) decides the handling.
        if (msg == null || msg.j() <= 0) {
            mConversationsPresenter.queryConversation(mConversationType, mTag);
        } else {
            TIMElem elem = msg.a(0);
            if (elem.e() == TIMElemType.GroupSystem) {
                handleGroupSystemMessage((TIMGroupSystemElem) elem);
            } else if (elem.e() == TIMElemType.GroupTips) {
                handleGroupTipsMessage((TIMGroupTipsElem) elem);
            } else if (!ImUtils.isNormalMessage(msg)) {
                //not normal message
                LogUtils.logInfo(TAG, "" + msg + msg.k().f());
                return;
            } else {
                handleNormalMessage(msg);
            }
        }
    }

    @Override
    public void updateFriendshipMessage() {
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem item, long unReadNum) {

    }

    @Override
    public void onGetTeamLastMessage(long unReadNum) {

    }

    @Override
    public void updateTeamMemberMessage() {

    }

    @Override
    public void removeConversation(String peer) {
        LogUtils.logDebug(TAG, "remove conversation peer=" + peer);
        // Unlike the direct _removeConversation calls from the group handlers, this path also
        // posts a null message to FriendshipEventInitializer and switches to the empty page when
        // nothing is left.
        _removeConversation(peer);
        FriendshipEventInitializer.getInstance().notifyMessage((TIMMessage) null);
        checkEmpty();
    }

    @Override
    public void showConversationsV2(List<Conversation> data) {
        // Full replace: clear, add, sort, then a whole-list redraw; an empty result shows the
        // empty page with getEmptyString text.
        mConversationAdapter.clear();
        if (!data.isEmpty()) {
            mConversationAdapter.addAll(data);
            mConversationAdapter.sortItems();
            mConversationAdapter.notifyDataSetChanged();
            showContentPage();
        } else {
            setEmpty(getEmptyString());
            showEmptyPage();
        }

        // Tells an IndexActivity host that messages changed, passing null, only while it is not
        // finishing.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && activity instanceof IndexActivity) {
            ((IndexActivity) activity).onMessageReceived(null);
        }
    }

    /**
     * Inserts at mFirstNormalConversationPos and returns true, or returns false without inserting
     * when the conversation's kind is disallowed or the adapter has fewer rows than that index;
     * e.g. an empty adapter with index 0 accepts. Callers send the notify call.
     */
    private boolean addSafely(Conversation conversation) {
        if (conversation.getType() == TIMConversationType.C2C && !isC2CConversationAllowed()) {
            return false;
        } else if (ImUtils.isPlMessage(conversation) && !isPlaneConversationAllowed()) {
            return false;
        } else if (ImUtils.isPlainGroupMessage(conversation) && !isAnonymousConversationAllowed()) {
            return false;
        } else if (ImUtils.isTmMessage(conversation) && !isTeamConversationAllowed()) {
            return false;
        } else if (mConversationAdapter.getItemCount() < mFirstNormalConversationPos) {
            return false;
        } else {
            mConversationAdapter.add(mFirstNormalConversationPos, conversation);
            return true;
        }
    }

    /* Permission control */
    protected boolean isC2CConversationAllowed() {
        return false;
    }

    protected boolean isPlaneConversationAllowed() {
        return false;
    }

    protected boolean isAnonymousConversationAllowed() {
        return true;
    }

    protected boolean isTeamConversationAllowed() {
        return true;
    }


    /* Some utility functions */
    private void checkEmpty() {
        // Only switches to the empty page; showing content again happens in showConversationsV2.
        if (mConversationAdapter.getItemCount() == 0) {
            setEmpty(getEmptyString());
            showEmptyPage();
        }
    }

    protected String getConversationPeer(TIMMessage msg) {
        return ImUtils.getConversationPeer(msg);
    }

    protected String getEmptyString() {
        return getString(R.string.group_conversations_fragment_empty);
    }

    protected void handleGroupSystemMessage(TIMGroupSystemElem elem) {
        TIMGroupSystemElemType type = elem.b();
        // Kick, quit and delete-group notices remove the row whose peer equals elem.c(); any other
        // system notice triggers a full re-query.
        if (type == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE
                || type == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE
                || type == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) {
            _removeConversation(elem.c());
        } else {
            mConversationsPresenter.queryConversation(mConversationType, mTag);
        }
    }

    protected void handleGroupTipsMessage(TIMGroupTipsElem elem) {
        String me = TIMManager.b().s();
        TIMGroupTipsType type = elem.c();
        // Quit tips, or info changes where elem.a() equals the string from TIMManager.b().s(),
        // remove the row whose peer equals elem.l(); other tips re-query.
        if (type == TIMGroupTipsType.Quit
                || (type == TIMGroupTipsType.ModifyGroupInfo && me.equals(elem.a()))) {
            _removeConversation(elem.l());
        } else {
            mConversationsPresenter.queryConversation(mConversationType, mTag);
        }
    }

    /**
     * A row already at the insert index just gets the new digest. A row further down is removed,
     * given the digest and re-added at the index, e.g. position 3 moves to 0, or stays removed if
     * addSafely refuses it. An unknown peer gets a new conversation. A row above the index is left
     * as is.
     */
    protected void handleNormalMessage(TIMMessage msg) {
        String peer = getConversationPeer(msg);
        // Messages with no resolvable peer are logged and dropped.
        if (TextUtils.isEmpty(peer)) {
            LogUtils.logInfo(TAG, "group id is empty");
            return;
        }

        int pos = mConversationAdapter.findPosition(peer);
        if (pos == mFirstNormalConversationPos) {
            mConversationAdapter.get(pos)
                    .setDigest(new SimpleMessageDigest(msg));
            mConversationAdapter.notifyItemChanged(pos);
        } else if (pos > mFirstNormalConversationPos) {
            Conversation conversation = mConversationAdapter.remove(pos);
            conversation.setDigest(new SimpleMessageDigest(msg));
            if (addSafely(conversation)) {
                mConversationAdapter.notifyItemMoved(pos, mFirstNormalConversationPos);
                mConversationAdapter.notifyItemChanged(pos);
                mConversationAdapter.notifyItemChanged(mFirstNormalConversationPos);
            } else {
                mConversationAdapter.notifyItemRemoved(pos);
            }
        } else if (pos == -1) {
            boolean added = false;
            // These peer strings build aggregate entries; any other peer becomes a
            // NormalConversation built from msg.k().
            if ("GroupChatConversation".equals(peer)) {
                added = addSafely(new GroupChatConversation(new SimpleMessageDigest(msg)));
            } else if ("PlaneConversation".equals(peer)) {
                added = addSafely(new PlaneConversation(new SimpleMessageDigest(msg)));
            } else if ("TeamConversation".equals(peer)) {
                added = addSafely(new TeamConversation(new SimpleMessageDigest(msg)));
            } else {
                NormalConversation conversation = new NormalConversation(msg.k());
                conversation.setDigest(new SimpleMessageDigest(msg));
                added = addSafely(conversation);
            }

            if (added) {
                mConversationAdapter.notifyItemInserted(mFirstNormalConversationPos);
            }
        }
    }

    /**
     * The conversation is deleted and released before its row is removed and the adapter notified
     * at that same position.
     */
    protected void _removeConversation(Conversation conversation, int pos) {
        conversation.delete();
        conversation.release();
        mConversationAdapter.remove(pos);
        mConversationAdapter.notifyItemRemoved(pos);
    }

    protected void _removeConversation(String peer) {
        int pos = mConversationAdapter.findPosition(peer);
        // A peer with no row is ignored, so repeated removals are harmless.
        if (pos < 0) {
            return;
        } else {
            Conversation conversation = mConversationAdapter.get(pos);
            _removeConversation(conversation, pos);
        }
    }

}
