/*
 * Lists incoming and outgoing friend requests from the IM SDK, lets the user accept one, and then
 * sends the new friend a text message. FriendRequestPresenter loads the requests and reports
 * through onGetFriendshipMessage, showNewFriend, onAcceptFriend and onRefuseFriend. The activity
 * itself receives the send result as a TIMValueCallBack and only logs it. Both list-filling paths
 * add FriendRequestItem.EMPTY before the real items.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FriendFutureAdapter;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.presenter.FriendRequestPresenter;
import com.tencent.PmdCampus.presenter.FriendRequestPresenterImpl;
import com.tencent.PmdCampus.presenter.im.FriendRequestItem;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.AddSources;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class NewFriendListActivity extends LoadingActivity implements FriendFutureAdapter.OnFutureItemClickListener,
        FriendRequestView, TIMValueCallBack<TIMMessage> {

    private FriendRequestPresenter presenter;
    private RecyclerView recyclerView;

    private FriendFutureAdapter friendAdapter;

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_new_friend_list;
    }

    @Override
    public void onAcceptFriend(String fromUserId) {
        // Scans linearly for the first item with a matching user id, marks it decided, refreshes
        // that row and sends the welcome message; if nothing matches, nothing happens.
        for (int i = 0; i < friendAdapter.getItemCount(); i++) {
            FriendRequestItem item = friendAdapter.get(i);
            if (fromUserId.equals(item.getUserId())) {
                item.setFutureFriendType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                friendAdapter.notifyItemChanged(i);
                sendAcceptMessage(fromUserId, getAddSource(item));
                break;
            }
        }
    }

    private String getAddSource(FriendRequestItem item) {
        // The returned tag chooses the message text in sendAcceptMessage: a paper-plane source
        // gives AddSource_Type_1, and anything else gives AddSource_Type_0.
        return AddSources.isAddFromPlane(item.getAddSourceType(), item.getNickname()) ? "AddSource_Type_1" : "AddSource_Type_0";
    }

    @Override
    public void onClick(int position, FriendRequestItem item) {
        // Accepts only when logged in; the presenter's answer comes back through onAcceptFriend.
        if (AuthGuard.checkLogin(this)) {
            presenter.acceptFriendRequest(item.getUserId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setAdapter, because it assigns recyclerView.
        isActivityShowing();
        ensureToolbar();
        friendAdapter = new FriendFutureAdapter(this);
        recyclerView.setAdapter(friendAdapter);

        presenter = new FriendRequestPresenterImpl(this);
        presenter.attachView(this);
        presenter.loadFriendRequests();
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onError(int code, String des) {
        LogUtils.logError("NewFriendListActivity", "sendMessage() failed. code: " + code + " desc: " + des);
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> messages) {
        if (!CollectionUtils.isEmpty(messages)) {
            boolean hasNewRequest = false;
            // Appends to whatever the adapter already holds, unlike showNewFriend, which clears it
            // first.
            friendAdapter.add(FriendRequestItem.EMPTY);
            for (TIMFriendFutureItem item : messages) {
                friendAdapter.add(new FriendRequestItem(item));
                if (!hasNewRequest) {
                    // Any item pending in either direction, incoming or outgoing, counts as a new
                    // request.
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE ||
                            item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE) {
                        hasNewRequest = true;
                    }
                }
            }
            friendAdapter.notifyDataSetChanged();
            if (hasNewRequest) {
                // Passes d() of the first message in the list, whatever that message's type.
                presenter.removeFriendRequest(messages.get(0).d());
            }
        } else {
            // A null or empty list shows the layout from getEmptyResourceId.
            showEmptyPage();
        }
    }

    public void onRefuseFriend(String fromUserId) {
        int index = 0;
        // If no id matches, the loop leaves index equal to the item count; for example, with 4
        // items and no match index is 4, and the bounds check skips removal.
        for (; index < friendAdapter.getItemCount(); index++) {
            FriendRequestItem item = friendAdapter.get(index);
            if (fromUserId.equals(item.getUserId())) {
                break;
            }
        }
        if (index >= 0 && index < friendAdapter.getItemCount()) {
            friendAdapter.remove(index);
            friendAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onSuccess(TIMMessage chatMessage) {
        LogUtils.logDebug("NewFriendListActivity", "sendMessage() ok.");
    }

    private void ensureToolbar() {
    }

    /**
     * Replaces the whole list; the EMPTY entry is re-added first so it stays at index 0.
     */
    public void showNewFriend(List<FriendRequestItem> items) {
        friendAdapter.clear();
        friendAdapter.add(FriendRequestItem.EMPTY);
        friendAdapter.addAll(items);
        friendAdapter.notifyDataSetChanged();
    }

    private void isActivityShowing() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_new_friends);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void sendAcceptMessage(String userId, String addSource) {
        // The AddSource_Type_1 tag selects the paper-plane greeting, and any other tag selects the
        // general one.
        TIMMessage msg = ImUtils.buildTextMessage(
                "likeCellType",
                "AddSource_Type_1".equals(addSource) ?
                        "我们通过纸飞机聊天认识，已经成为好友了~" :
                        "你们已经成为了好友，现在可以开始聊天啦~"
        );
        // If no message is built, nothing is sent; otherwise the result arrives in onSuccess or
        // onError.
        if (msg != null) {
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).sendMessage(msg, NewFriendListActivity.this);
        }
    }
}
