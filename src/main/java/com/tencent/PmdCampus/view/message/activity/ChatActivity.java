/*
 * Runs a chat screen that serves either a one-to-one chat or an order-based group chat, chosen in
 * onCreate from the launch extras. Outgoing text and images go through createMessage, which
 * appends a pending entry to mMessageList, and then sendMsg, which hands it to MessageHelper.
 * onSendMsg or the failure callback then updates that same entry through mMessage. Incoming
 * history arrives in onGetMessage, and group info arrives in onLoadData. Both write into
 * mMessageList, which the adapter renders. The sending flag allows one send in flight at a time.
 * goBack marks still-pending messages as failed and saves the input as a per-conversation draft.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.AidMsg;
import com.tencent.PmdCampus.module.base.net.proto.Content;
import com.tencent.PmdCampus.module.base.net.proto.QueryGroupChatInfoRsp;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.codec.MessageCodec;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.request.MessageRequest;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.SendBannerActivity;
import com.tencent.PmdCampus.view.SendBtnClickListener;
import com.tencent.PmdCampus.view.common.widget.MenuPopupWindow;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;
import com.tencent.PmdCampus.view.message.chat.ChatMessageAdapter;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.NetUtils;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.xlistview.XListView;
import com.tencent.igame.widget.xlistview.XListView.IXListViewListener;
import com.tencent.uaf.async.AsyncResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ChatActivity extends SendBannerActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, MessageListener, SendBtnClickListener, IXListViewListener {

    /**
     * Extra keys read in initData for a one-to-one chat; the UID value becomes both the peer id
     * and the conversation id.
     */
    public static final String UID = "uid";
    public static final String USER_NAME = "userName";
    public static final String USER_ICON = "userIcon";
    XListView mLvChatList;
    private TextView mTvTitle;
    private TextView mTvNews;
    private String mFriendUid;
    private String mUserName;
    private String mUserIcon;
    private ChatMessageAdapter chatAdapter;
    /**
     * Messages in display order, handed to the adapter in initData; every later add or status
     * change here is followed by notifyDataSetChanged rather than a new list.
     */
    private List mMessageList = new LinkedList();
    /**
     * Given to the adapter as its sign-up status map and passed to each message load request, so
     * all of them receive this same instance.
     */
    Map mMessageMap = new ConcurrentHashMap();
    /**
     * The last entry passed to sendMsg; onSendMsg and the failure callback update this entry, so
     * only one outgoing message is tracked at a time.
     */
    private MessageEntity mMessage;

    /**
     * Extra keys for group chats; ORDER_TITLE supplies the group title shown in the header and
     * copied into outgoing messages.
     */
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_CTM = "ORDER_CTM";
    public static final String ORDER_TITLE = "ORDER_TITLE";

    /**
     * Conversation key: for group chats either passed in or built from order id and time, for
     * single chats the peer uid.
     */
    String conversationId;
    private int chatType;

    String orderId;
    long orderCtm;

    public long getmOrderCtm() {
        return orderCtm;
    }

    public XListView getmLvChatList() {
        return mLvChatList;
    }

    /**
     * Membership flag set from group info, set after any successful send and cleared on leaving;
     * exitGroupChat and the right action bar view depend on it.
     */
    private boolean inGroup = false;

    TextView mTvRightActionBar;
    int groupState;
    boolean groupLoading;
    private int pendingCount = 0;

    public String getmOrderId() {
        return orderId;
    }

    /**
     * Opens a group chat for an order; onCreate builds the conversation id from these extras, and
     * an orderTime of 0 makes the screen fall back to single chat.
     */
    public static void launchGroupChat(Context context, String orderId, long orderTime, String orderTitle) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_CTM, orderTime);
        intent.putExtra(ORDER_TITLE, orderTitle);
        context.startActivity(intent);
    }

    /**
     * Opens a group chat by an existing conversation id; initData splits it on underscores to
     * recover the order id and time when it has three parts.
     */
    public static void launchGroupChat(Context context, String conversationId, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(CONVERSATION_ID, conversationId);
        intent.putExtra(ORDER_TITLE, title);
        context.startActivity(intent);
    }

    Content announcement;

    /**
     * Last bottom state reported by onScroll; onGetMessage keeps the list pinned to the end only
     * while this is true.
     */
    boolean bottom = true;
    int messageIndex;
    boolean pendingFlag;

    /**
     * Registered in onCreate and unregistered in onDestroy, so unread broadcasts are only handled
     * while the activity exists.
     */
    private BroadcastReceiver receiver = new ChatActivityUnreadReceiver(this);

    private RelativeLayout titleLayout;

    RelativeLayout mNewsLayout;

    public static final int CHAT_TYPE_SINGLE = 0;   // 单聊
    public static final int CHAT_TYPE_GROUP = 100;   // 群聊


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatAdapter = new ChatMessageAdapter(this);
        conversationId = getIntent().getStringExtra(CONVERSATION_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        orderCtm = getIntent().getLongExtra(ORDER_CTM, 0);
        // An explicit conversation id wins; otherwise an order id with a non-zero time builds one,
        // e.g. order "42" at time 1500 gives "16_42_1500". Anything else is a single chat.
        if (conversationId != null) {
            chatType = CHAT_TYPE_GROUP;
        } else {
            if (orderId != null && orderCtm != 0) {
                conversationId = "16_"
                        + orderId + "_" + orderCtm;
                chatType = CHAT_TYPE_GROUP;
            } else {
                chatType = CHAT_TYPE_SINGLE;
            }
        }
        // The chat type must be set before setupView and initData, which both branch on it.
        chatAdapter.setChatType(chatType);
        setupView();
        setupFakeActionbar();
        initData();

        setChatEnabled(true);

        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("campus_broadcast_action_unread_message");
        // Listens for local unread-message broadcasts so new messages are fetched while this
        // screen is open.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * A missing fake action bar is only logged, so the screen still opens without it.
     */
    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    protected void setupView() {
        setSubContentView(R.layout.campus_chat_activity);
        getToolBar().setVisibility(View.GONE);
        mLvChatList = (XListView) findViewById(R.id.campus_chat_lv_chat_list);
        mTvTitle = (TextView) findViewById(R.id.campus_chat_activity_tv_title_txt);
        mTvNews = (TextView) findViewById(R.id.campus_chat_activity_tv_news_txt);
        titleLayout = (RelativeLayout) findViewById(R.id.campus_chat_activity_rl_title);
        mNewsLayout = (RelativeLayout) findViewById(R.id.campus_chat_activity_rl_news);

        mTvRightActionBar = (TextView) findViewById(R.id.activity_actionbar_right);
        mTvRightActionBar.setVisibility(View.GONE);


        mLvChatList.setOnItemClickListener(new ChatActivityItemClickListener(this));
        mLvChatList.setOnScrollListener(this);
        // For group chats the listener set just above is replaced, so this class's onScroll only
        // receives events in single chats.
        if (chatType == CHAT_TYPE_GROUP) {
            mLvChatList.setOnScrollListener(new ChatListScrollListener(this));
        }
        mTvTitle.setOnClickListener(this);
        mTvNews.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        // The order title bar and the announcement bar only apply to group chats.
        if (chatType == CHAT_TYPE_GROUP) {  // 群聊可见
            titleLayout.setVisibility(View.VISIBLE);
            mNewsLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
            mNewsLayout.setVisibility(View.GONE);
        }

        super.setupView();
        setSendBtnClickListener(this);
        hideAllInput();
    }

    MenuPopupWindow moreMenu;

    /**
     * The owner gets two items, announcement editing and exit, each with its own listener;
     * everyone else gets exit only. Runs last in initData because isOwner compares against
     * orderId.
     */
    private void showMoreMenu() {
        if (isOwner()) {
            String[] items = new String[] { "编辑公告", "退出" };
            moreMenu = new MenuPopupWindow(this, items, new GroupChatMenuListener(this));
        } else {
            String[] items = new String[] { "退出" };
            moreMenu = new MenuPopupWindow(this, items, new ChatOptionListener(this));
        }
    }

    /**
     * Records the click, then asks for confirmation only when inGroup is set; otherwise a toast
     * says there is nothing to leave.
     */
    final void exitGroupChat() {
        StatUtils.trackEvent(this, "campus_group_chat_click_exit");
        if (inGroup) {
            showExitConfirmDialog();
        } else {
            showToast("您不在讨论组，无需退出！");
        }
    }

    /**
     * The left button cancels and the right button confirms; each listener holds the dialog so it
     * can close it.
     */
    private void showExitConfirmDialog() {
        TitleMessageDialog dialog = new TitleMessageDialog(this);
        dialog.setTitle("退出讨论组");
        dialog.setTitleText("退出讨论组");
        dialog.setText("确认退出，不再收发消息，且删除消息记录");
        dialog.setLeftButton("取消", new ChatDismissClickListener(this, dialog));
        dialog.setRightButton("确认", new SelectContactClickListener(this, dialog));
        dialog.show();
    }

    protected void initData() {
        super.initData();
        chatAdapter.setChatActivity(this);

        // The adapter receives mMessageList and mMessageMap; code elsewhere changes mMessageList
        // in place and then calls notifyDataSetChanged.
        chatAdapter.setMessageList(mMessageList);
        chatAdapter.setSignUpStatusMap(mMessageMap);
        chatAdapter.setInflater(getLayoutInflater());
        mLvChatList.setAdapter(chatAdapter);

        // Only pull-to-refresh is used, and it pages back through older history in onRefresh;
        // load-more at the end stays off.
        mLvChatList.setPullLoadEnable(false);
        mLvChatList.setXListViewListener(this);

        if (chatType == CHAT_TYPE_SINGLE) {
            // In single chats the peer uid also serves as the conversation id, so drafts and
            // message loads are keyed by it.
            conversationId = getIntent().getStringExtra(UID);
            mFriendUid = getIntent().getStringExtra(UID);
            mUserName = getIntent().getStringExtra(USER_NAME);
            mUserIcon = getIntent().getStringExtra(USER_ICON);

            try {
                setFakeActionBarTitle(mUserName);
            } catch (ActionBarNotIncludeException e) {
                e.printStackTrace();
            }
            // First page: lastMid 0 requests the newest messages, and onGetMessage places them in
            // order.
            getMessages(0);

        } else if (chatType == CHAT_TYPE_GROUP) {

            // Recovers order id and time from ids shaped prefix_orderId_time, e.g. "16_42_1500"
            // gives order "42" and time 1500. Ids with another part count leave the values read
            // from the intent.
            if (conversationId != null) {
                String[] parts = conversationId.split("_");
                if (parts.length == 3) {
                    orderId = parts[1];
                    orderCtm = Long.parseLong(parts[2]);
                }
            }

            peerTitle = getIntent().getStringExtra(ORDER_TITLE);
            try {
                setFakeActionBarTitle("讨论组");
                setFakeActionbarRightVisiable(View.VISIBLE);
                setFakeActionbarRightIcon(R.drawable.campus_actionbar_icon_more_black);
                setFakeActionbarOnRightClickListener(new ActionBarNavigationListener(this));
            } catch (ActionBarNotIncludeException e) {
                e.printStackTrace();
            }

            showGroupTitle();
            // Group history is requested through MessageRequest with a count of 100, keyed by
            // order id and time; the answer is handled in onLoadData.
            new MessageRequest().loadMessages(this, this, mMessageMap, 100, orderId, orderCtm);
        }
        try {
            setFakeActionbarOnLeftClickListener(new ActionBarExitListener(this));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
        // Runs after the group branch, so isOwner sees the order id that may just have been
        // recovered from the conversation id.
        showMoreMenu();
    }

    /**
     * Requests up to 20 messages of this conversation, paged by lastMid: onRefresh passes the
     * first shown message's id, initData passes 0. Results arrive in onGetMessage.
     */
    private void getMessages(long lastMid) {
        MessageHelper.getMessages(this, this, mMessageMap, conversationId, lastMid, 20, 0, 0);
    }

    /**
     * 发送消息
     * 
     * @param msgEntity
     */
    public void sendMsg(MessageEntity msgEntity) {
        Logger.d("ChatActivity", "sendMsg");
        // Checks run in order: network first, then an in-flight send, then a repeat guard that
        // compares the current millisecond time, as text, with the last message's time text.
        if (!NetUtils.isNetworkAvailable(this)) {
            showToast("请检查网络连接");
            return;
        }
        if (sending) {
            showSuperToast("消息正在发送中，请稍后", de.keyboardsurfer.android.widget.crouton.Style.INFO);
            return;
        }
        if (mMessage != null) {
            if ((System.currentTimeMillis() + "").equals(mMessage.getTimeText())) {
                showSuperToast("发送频率太快，请稍后", de.keyboardsurfer.android.widget.crouton.Style.INFO);
                return;
            }
        }
        // Set before the request, so further sends are refused until onSendMsg or the failure
        // callback clears the flag.
        sending = true;
        mMessage = msgEntity;
        MessageHelper.sendMessage(this, this, msgEntity);
    }

    @Override
    public void onSendMsg(MessageResult result) {
        if (mMessage != null) {
            mMessage.setStatus(1);
            mMessage.setTime(result.getServerTime());
            mMessage.setSeq(result.getSeq());
            MessageHelper.sendMessageWithType(this, this, mMessage, 1);
            autoScroll = true;
            mLvChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            chatAdapter.notifyDataSetChanged();
        }
        sending = false;
        // A successful send counts as membership, which lets exitGroupChat show its dialog.
        inGroup = true;
        Logger.d("ChatActivity", "onSendMsg");
        StatUtils.trackEvent(this, "campus_message_click_reply_message_success");
    }

    public void onQueryUnreadMsgNum(MessageResult result) {
        // 无需处理
    }

    @Override
    public void onAsyncCallback(int uafType, AsyncResult result) {
        super.onAsyncCallback(uafType, result);
        switch (uafType) {

        // Type 135 is handled as a send failure, as its log line says: the tracked entry gets
        // status 2 and the sending flag is released. The error code only appears in a toast when
        // it is non-zero.
        case 135:
            if (result.errorCode != 0) {
                showToast("发送失败:" + result.errorCode);
            }
            mMessage.setStatus(2);
            MessageHelper.sendMessageWithType(this, this, mMessage, 1);
            chatAdapter.notifyDataSetChanged();
            Logger.d("ChatActivity", "onAsyncCallback CAMPUS_MESSAGE_STATUS_FAILED");
            sending = false;
            break;
        default:
            break;
        }
    }


    /**
     * 发送消息实体
     *
     * @param content   内容
     * @param msgType   消息类型
     * @param imgWidth  图片宽度
     * @param imgHeight 图片高度
     * @return 消息实体
     */
    final MessageEntity createMessage(String content, int msgType, int imgWidth, int imgHeight) {
        MessageEntity msgEntity = new MessageEntity();
        if (chatType == CHAT_TYPE_SINGLE) {
            msgEntity.setBizType(5);
            msgEntity.setPeerIcon(mUserIcon);
            msgEntity.setTitle(mUserName);
            msgEntity.setPeerUid(mFriendUid);
        } else if (chatType == CHAT_TYPE_GROUP) {
            msgEntity.setBizType(16);
            msgEntity.setOrderId(orderId);
            msgEntity.setOrderCtm(orderCtm);
            msgEntity.setTitle(peerTitle);
        }
        msgEntity.setConversationId(conversationId);
        msgEntity.setContent(content);
        msgEntity.setContentType(msgType);
        msgEntity.setImageWidth(imgWidth);
        msgEntity.setImageHeight(imgHeight);
        msgEntity.setSenderUid(UserSession.getInstance(this).getEncodeUid());
        msgEntity.setStatus(3); // 发送中
        msgEntity.setUuid(UUID.randomUUID() + "");
        // Time in seconds, e.g. 12345 ms gives 12.
        msgEntity.setTime(System.currentTimeMillis() / 1000);
        mMessageList.add(msgEntity);
        chatAdapter.notifyDataSetChanged();
        clearInput();
        MessageHelper.sendMessageWithType(this, this, msgEntity, 1);
        return msgEntity;
    } 
    
    @Override
    public void onGetMessage(MessageResult result) {
        mLvChatList.stopLoadMore();
        mLvChatList.stopRefresh();
        
        List list = result.getMessages();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MessageEntity msg = (MessageEntity) list.get(i);

            // Each incoming message goes to the end when its time is later than the current last
            // entry, otherwise to the front; e.g. with the list ending at 100, a message at 120 is
            // appended and one at 90 goes first. A null time on either side also puts it first.
            if (mMessageList.size() == 0) {
                mMessageList.add(msg);
            } else {
                if (msg.getTime() != null
                        && ((MessageEntity) mMessageList.get(mMessageList.size() - 1)).getTime() != null
                        && msg.getTime() > ((MessageEntity) mMessageList.get(mMessageList.size() - 1))
                                .getTime()) {
                    mMessageList.add(msg);
                } else {
                    mMessageList.add(0, msg); // 按接受时间排序
                }
            }

        }

        Logger.e("devtester", "onGetMessage:"+mMessageList.size());
        chatAdapter.notifyDataSetChanged();
        
        // Pull refresh stays enabled only while the server reports more history.
        if (result.isNoMore()) {
            mLvChatList.setPullRefreshEnable(false);
        } else {
            mLvChatList.setPullRefreshEnable(true);
        }

        // autoScroll is cleared by onRefresh and set again only by onSendMsg. After a refresh the
        // selection moves to index size, the count just added, keeping the view near the rows the
        // user was reading instead of jumping to the end.
        if (autoScroll) {
            if (bottom) {
                mLvChatList.setSelection(mMessageList.size() - 1);
                mLvChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                mLvChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
            }
        } else {
            mLvChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
            mLvChatList.setSelection(size);
        }
    }

    public void onConversation(MessageResult result) {
        // 不需要处理
    }

    public void onDeleteConversation(MessageResult result) {
        // 不需要处理
    }

    public void onGetMessageCount(MessageResult result) {
        // 不需要处理
    }

    @Override
    protected void onPressLeft() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back runs goBack, which finishes the activity, and the key is still passed to the
        // superclass afterwards.
        case KeyEvent.KEYCODE_BACK:
            goBack();
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void goBack() {
        setResult(1);
        MessageHelper.loadOrder(this, this, mFriendUid, orderId, orderCtm);

        // Entries still in status 3 are switched to status 2 and saved, so none stay marked as
        // sending once the screen closes.
        for (Iterator it = chatAdapter.getMessageList().iterator(); it.hasNext();) {
            MessageEntity msg = (MessageEntity) it.next();
            if (msg.getStatus().intValue() == 3) {
                msg.setStatus(2);
                MessageManager.getInstance(this).saveMessage(msg, 1);
            }
        }

        // A non-empty input is stored as this conversation's draft and an empty one removes any
        // old draft; onResume restores it.
        String draft = getInputText();
        HashMap<String, String> drafts = (HashMap<String, String>) MessagePrefs.getDrafts(this);
        if (!TextUtils.isEmpty(draft)) {
            drafts.put(conversationId, draft);
        } else {
            drafts.remove(conversationId);
        }
        MessagePrefs.saveDrafts(this, drafts);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the prefs flag that onResume sets while this chat is in front.
        MessagePrefs.setChat(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks a chat as open and records the peer uid, which stays null in group chats.
        MessagePrefs.setChat(this, true);
        MessagePrefs.setChatUid(this, mFriendUid);

        MessageHelper.loadOrder(this, this, mFriendUid, orderId, orderCtm);

        HashMap<String, String> drafts = (HashMap<String, String>) MessagePrefs.getDrafts(this);
        // Restores the draft that goBack stored under this conversation id.
        if (drafts.containsKey(conversationId)) {
            setInputText(drafts.get(conversationId));
        }
    }

    @Override
    public void onRefresh() {
        // Requests the page before the first shown message using its msgId; with an empty list
        // nothing is requested.
        if (chatAdapter.getMessageList() != null && chatAdapter.getMessageList().size() > 0) {
            getMessages(((MessageEntity) chatAdapter.getMessageList().get(0)).getMsgId());
            autoScroll = false;
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        // An IllegalArgumentException from unregistering is logged, so super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Logger.e(e);
        }
        super.onDestroy();
    }

    /**
     * Guards against overlapping sends; set in sendMsg and cleared on success or failure.
     */
    private boolean sending = false;
    private boolean autoScroll = true;

    @Override
    public void onSendBtnClick(String inputText) {
        // These checks repeat those in sendMsg because createMessage already appends the entry to
        // the list before sendMsg runs.
        if (sending) {
            showSuperToast("消息正在发送中，请稍后", de.keyboardsurfer.android.widget.crouton.Style.INFO);
            return;
        }
        if (!NetUtils.isNetworkAvailable(this)) {
            showToast("请检查网络连接");
            return;
        }

        // Only the exact empty string is refused; typed text is sent as content type 1, while
        // images use 2.
        if (inputText.equals("")) {
            showToast("不能发送空消息");
        } else {
            StatUtils.trackEvent(this, "campus_message_click_reply_message");
            sendMsg(createMessage(inputText, 1, 0, 0));
        }
    }

    /**
     * Ownership is decided by the encoded uid equalling orderId.
     */
    private boolean isOwner() {
        return UserSession.getInstance(this).getEncodeUid().equals(orderId);
    }

    @Override
    public void onLoadData(ServerResponse result) {
        switch (result.getCmdId()) {
        // The owner is always treated as state 1. For other users -1 means kicked and 0 means not
        // a member. A full group still shows its messages but input is disabled for non-members,
        // and inGroup keeps its value.
        case 2658: {
            QueryGroupChatInfoRsp rsp = (QueryGroupChatInfoRsp) result.getBody();
            int memberState;
            if (isOwner()) {
                memberState = 1;
            } else {
                memberState = rsp.amiin;
            }
            // Only the first announcement is kept; when none comes back, any earlier one stays on
            // screen.
            if (rsp.announce.size() > 0) {
                announcement = rsp.announce.get(0);
            }
            showAnnouncement();
            if (memberState == -1) {
                showKicked();
            } else if (memberState == 0 && rsp.pnum >= rsp.maxnum) {
                List msgs = rsp.msgs;
                try {
                    // Decoded server messages are appended after any already in the list, then
                    // every entry, old and new, is set to status 1.
                    MessageCodec codec = new MessageCodec(new HashMap());
                    for (int i = 0; i < msgs.size(); i++) {
                        AidMsg msg = (AidMsg) msgs.get(i);
                        mMessageList.add(codec.toMessageEntity(msg));
                    }
                    for (int i = 0; i < mMessageList.size(); i++) {
                        MessageEntity msg = (MessageEntity) mMessageList.get(i);
                        msg.setStatus(1);
                    }

                    MessageRequest mHelper = new MessageRequest();
                    mHelper.loadDataList(this, this, mMessageList);
                    chatAdapter.notifyDataSetChanged();
                    // History comes entirely from this response, so pull refresh is turned off.
                    mLvChatList.setPullRefreshEnable(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                showMemberFull();
            } else {
                if (memberState == 0) {
                    inGroup = false;
                } else {
                    inGroup = true;
                }
                List msgs = rsp.msgs;
                try {
                    MessageCodec codec = new MessageCodec(new HashMap());
                    for (int i = 0; i < msgs.size(); i++) {
                        AidMsg msg = (AidMsg) msgs.get(i);
                        mMessageList.add(codec.toMessageEntity(msg));
                    }
                    for (int i = 0; i < mMessageList.size(); i++) {
                        MessageEntity msg = (MessageEntity) mMessageList.get(i);
                        msg.setStatus(1);
                    }

                    MessageRequest mHelper = new MessageRequest();
                    mHelper.loadDataList(this, this, mMessageList);
                    chatAdapter.notifyDataSetChanged();
                    mLvChatList.setPullRefreshEnable(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The right action bar view is shown only while inGroup is set.
            if (inGroup) {
                mTvRightActionBar.setVisibility(View.VISIBLE);
            } else {
                mTvRightActionBar.setVisibility(View.GONE);
            }
            break;
        }
        // Leave answered by the server: the flag is cleared and the screen closes.
        case 275: {
            showToast("已退出群聊");
            inGroup = false;
            finish();
            break;
        }
        // Kick answered by the server: the progress dialog is hidden and a toast confirms.
        case 2660:
            progressDialog.hide();
            showToast("已踢出");
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping the title bar opens the order details; every click is still passed to the
        // superclass handler.
        case R.id.campus_chat_activity_rl_title:
            OrderDetailActivity.launchMe(this, orderId, orderCtm);
            break;
        }
        super.onClick(v);
    }

    /**
     * Otto delivers on the thread that posted the event, so the image message is built and sent on
     * the UI thread.
     */
    @Subscribe
    public void onEvent(Image image) {
        runOnUiThread(new ChatActivitySendImageTask(this, image));

    }

    private String peerTitle;

    private void showGroupTitle() {
        peerTitle = getIntent().getStringExtra(ORDER_TITLE);
        mTvTitle.setText(peerTitle);
    }

    private void showAnnouncement() {
        if (announcement != null) {
            String text = announcement.text;
            mTvNews.setText(text);
        }
    }

    private void showMemberFull() {
        setChatEnabled(false);
        setInputHint("本讨论组人数已达上限");
    }

    private void showKicked() {
        setChatEnabled(false);
        setInputHint("你已被踢出，不能参与");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
        case R.id.campus_chat_lv_chat_list:
            bottom = isAtBottom(firstVisibleItem, visibleItemCount, totalItemCount);
            break;
        default:
            break;
        }
    }

    /**
     * Counts as bottom when the last visible row is at most one short of the total, e.g. first 10
     * with 5 visible against 16 items gives 15 >= 15, true; against 17 items it is false.
     */
    final boolean isAtBottom(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        return firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }


}
