/*
 * Shows the one-to-one chat list on top of the group conversation list it extends, and adds
 * plane-conversation handling. The base class's presenter and adapter (`mConversationsPresenter`,
 * `mConversationAdapter`) load data; this class picks which conversation kinds are allowed and
 * maps group messages to fixed row keys. When the presenter reports last-read data, it updates the
 * friendship and new-team-member rows in place. A second presenter handles only the "reject plane
 * messages" request. That presenter is attached in onCreateView and detached in onDestroyView, so
 * it exists only while the view does. Long-pressing a plane row opens a reject/delete menu, and
 * every other row falls back to the base behaviour.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.presenter.ConversationsPresenter2;
import com.tencent.PmdCampus.presenter.ConversationsPresenterImpl2;
import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.FriendshipConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.NewTeamMemberConversation;
import com.tencent.PmdCampus.presenter.im.model.conversation.PlaneConversation;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.MyFriendsActivity;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMFriendFutureItem;

public class ConversationsFragmentV2 extends GroupConversationsFragmentV2
        implements ConversationsViewV2 {

    public static final String TAG = ConversationsFragmentV2.class.getSimpleName();

    /**
     * Used only to call rejectPlaneConversation from the reject dialog. It is null until
     * onCreateView runs, so the dialogs that use it can only open while the view exists.
     */
    private ConversationsPresenter2 mRejectMsgPresenter;

    /**
     * Sets fields read by the base class: C2C conversations, a first normal position of 2, and an
     * empty tag.
     */
    public ConversationsFragmentV2() {
        mConversationType = TIMConversationType.C2C;
        mFirstNormalConversationPos = 2;
        mTag = "";

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_conversation, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Without this flag the framework never calls onCreateOptionsMenu, and the add-friend menu
        // item would not appear.
        setHasOptionsMenu(true);
        mRejectMsgPresenter = new ConversationsPresenterImpl2(getContext());
        // Attaching here lets the presenter's results reach this fragment. It pairs with
        // detachView in onDestroyView.
        mRejectMsgPresenter.attachView(this);
        return addTag(root);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the base teardown stops the reject presenter from delivering results to
        // a view that is being destroyed.
        mRejectMsgPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void _removeConversation(Conversation cov, int position) {
        super._removeConversation(cov, position);
        // The base removal has already run, so this log line only records which key was removed.
        LogUtils.logDebug(TAG, "remove conversation peer=" + cov.getKey());

        // Only an IndexActivity host is told about the removal. It gets onMessageReceived with a
        // null message.
        if (getActivity() != null && getActivity() instanceof IndexActivity) {
            ((IndexActivity) getActivity()).onMessageReceived(null);
        }
    }

    /**
     * This fragment turns on every feature flag the base class asks about: created state,
     * statistics, and C2C, anonymous, team and plane conversations.
     */
    @Override
    protected boolean isCreated() {
        return true;
    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    @Override
    protected boolean isC2CConversationAllowed() {
        return true;
    }

    @Override
    protected boolean isAnonymousConversationAllowed() {
        return true;
    }

    @Override
    protected boolean isTeamConversationAllowed() {
        return true;
    }

    @Override
    protected boolean isPlaneConversationAllowed() {
        return true;
    }

    @Override
    protected String getConversationPeer(TIMMessage message) {
        // Checks the group kinds of message.k() in order: normal group, then plane, then team.
        // Each match returns a fixed key, so every message of that kind maps to the same peer. For
        // example, a plane group message that is not a normal group yields "PlaneConversation".
        // Anything else falls back to the base peer.
        return ImUtils.isNormalGroupConversation(message.k())
                ?
                "GroupChatConversation"
                :
                ImUtils.isPlGroupConversation(message.k())
                        ?
                        "PlaneConversation"
                        :
                        ImUtils.isTmGroupConversation(message.k())
                                ?
                                "TeamConversation"
                                :
                                super.getConversationPeer(message);
    }

    @Override
    public void updateFriendshipMessage() {
        // The result comes back asynchronously through onGetFriendshipLastMessage.
        mConversationsPresenter.loadFriendshipLastMessage();
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem item, long lastRead) {
        // 更新好友请求
        int pos = mConversationAdapter.findPosition("FriendshipConversation");
        LogUtils.logInfo(TAG, "friend ship conversation pos is " + pos);
        // findPosition returns a negative value when no row has that key, and then nothing is
        // updated. The cast assumes the row stored under this key is a FriendshipConversation.
        if (pos >= 0) {
            FriendshipConversation currentItem = (FriendshipConversation) mConversationAdapter.get(pos);
            currentItem.setFriendship(item);
            currentItem.setLastRead(lastRead);
            // Redraws only the changed row instead of the whole list.
            mConversationAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onGetTeamLastMessage(long lastRead) {
        // Follows the same path as the friendship row, but only the last-read value is stored
        // here.
        int pos = mConversationAdapter.findPosition("NewTeamMemberConversation");
        if (pos >= 0) {
            NewTeamMemberConversation currentItem = (NewTeamMemberConversation) mConversationAdapter.get(pos);
            currentItem.setLastRead(lastRead);
            mConversationAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * 长按面板item时的事件回调
     */
    @Override
    public void onLongClick(final Conversation ic) {
        // Only plane conversations get this two-item menu. The handler's `which` index follows the
        // order of the items array.
        if (ic instanceof PlaneConversation) {
            final String[] items = new String[]{
                    "拒收消息",
                    "删除"
            };
            new AlertDialog.Builder(getContext())
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    StatHelper.trackCustomEvent(getContext(), "PLANE_CHAT_ALL_MESSAGE_REJECT_CLICK",
                                            new String[0]);
                                    // The reject request takes no conversation key. Delete, by
                                    // contrast, passes ic.getKey() on to the confirm dialog.
                                    showRejectDialog();
                                }
                                break;
                                case 1: {
                                    StatHelper.trackCustomEvent(getContext(), "PLAINE_CHAT_ALL_MESSAGE_DELETE_CLICK",
                                            new String[0]);
                                    showDelDialog(ic.getKey());
                                }
                                break;
                            }
                        }
                    }).show();
        } else
            super.onLongClick(ic);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the add item by opening the friends list. Every other item goes to the base
        // handler.
        if (item.getItemId() == R.id.menu_add) {
            MyFriendsActivity.launchMe(getContext());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void updateTeamMemberMessage() {
        // The base update runs first. Then the team last message is reloaded, and the result
        // arrives in onGetTeamLastMessage.
        super.updateTeamMemberMessage();
        mConversationsPresenter.loadTeamLastMessage();
    }

    /**
     * 显示拒收消息的对话框
     */
    private void showRejectDialog() {
        new ConfirmDialog2.Builder()
                .setTitleRes(R.string.plane_conversations_fragment_rej_title)
                .setConfirmRes(R.string.plane_conversations_fragment_rej)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // Progress is shown before the reject request starts. Cancel does nothing
                        // and sends no request.
                        showProgress(true);
                        mRejectMsgPresenter.rejectPlaneConversation();
                    }
                })
                .build()
                .show(getFragmentManager(), "dialog");
    }

    /**
     * 显示删除对话的对话框
     */
    private void showDelDialog(final String sign) {
        new ConfirmDialog2.Builder()
                .setTitleRes(R.string.plane_conversations_fragment_del_title)
                .setConfirmRes(R.string.plane_conversations_fragment_del)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // Calls the key-based _removeConversation overload, not the (Conversation,
                        // position) override above.
                        _removeConversation(sign);
                    }
                })
                .build()
                .show(getFragmentManager(), "dialog");
    }

}
