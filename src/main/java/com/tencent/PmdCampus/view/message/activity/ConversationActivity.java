/*
 * Lists the user's conversations in an XListView inside a ViewFlipper: child 0 is the list, child
 * 1 is shown during a first load, and child 3 is the empty pane. Every load goes through
 * loadConversations, which stores startTime and calls MessageHelper.loadConversation with this
 * activity as listener. The results come back in onConversation, and failures in onAsyncCallback.
 * startTime tells them apart: 0 means a first load, otherwise it is a later page keyed by the
 * oldest shown timestamp. A long press stores selectedConversation and shows a delete dialog, and
 * onDeleteConversation removes that same entry and lowers the stored unread count.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.dao.Conversation;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.widget.UgcLongClickDialog;
import com.tencent.PmdCampus.view.message.chat.ConversationAdapter;
import com.tencent.PmdCampus.view.order.ReplyActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.xlistview.XListView;
import com.tencent.uaf.async.AsyncResult;

/**
 * 会话列表界面
 * 
 */
public class ConversationActivity extends AsyncActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MessageListener,
		XListView.IXListViewListener {
	/**
	 * 无网络或加载失败显示容器
	 */
	private ViewFlipper viewFlipper;
	/**
	 * 会话列表
	 */
	private XListView listView;
	/**
	 * 加载失败显示控件
	 */
	private TextView failedView;

	private ConversationAdapter conversationAdapter;

	private UgcLongClickDialog actionDialog;

	private TextView deleteView;

	private TextView emptyView;

	/**
	 * 当前选中的对话
	 */
	Conversation selectedConversation;
	/**
	 * Start time of the latest load; it is shared by all loads, so the last caller decides how
	 * onConversation treats a result.
	 */
	private long startTime = 0;

	/**
	 * Registered in initData and unregistered in onDestroy; it keeps a reference to this activity.
	 */
	private BroadcastReceiver unreadReceiver = new UnreadMessageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getToolBar().setVisibility(View.GONE);
		// The layout must be set before setupView looks up its views, and setupView must run
		// before initData, whose load switches the flipper.
		setSubContentView(R.layout.campus_common_load_activity);
		setupView();
		setupFakeActionbar();
		initData();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		loadConversations(0);
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			// Skipped when the base call throws, so the title is only set on a layout that
			// includes the fake action bar.
			setFakeActionBarTitle("消息");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize view layer
	 */
	@Override
	protected void setupView() {
		viewFlipper = (ViewFlipper) findViewById(R.id.common_load_activity_vf_layout);
		listView = (XListView) findViewById(R.id.common_load_activity_lv_list);
		failedView = (TextView) findViewById(R.id.common_load_activity_tv_failed);

		emptyView = (TextView) findViewById(R.id.campus_list_no_more_data_tv);

		conversationAdapter = new ConversationAdapter(this);
		conversationAdapter.setInflater(getLayoutInflater());

		listView.setAdapter(conversationAdapter);
		listView.setXListViewListener(this);

		// Enabled at first; onConversation then turns it on or off from each result's isLastPage.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setDividerHeight(0);

		failedView.setOnClickListener(this);

		// 初始化为空View
		viewFlipper.setDisplayedChild(3);
		
		deleteView = new TextView(this);
		deleteView.setText("删除");
		deleteView.setTextColor(Color.WHITE);
		deleteView.setBackgroundColor(Color.BLACK);
		deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		deleteView.setGravity(Gravity.CENTER);
		// 20 dp horizontal and 8 dp vertical padding in pixels, for example 60 and 24 at density
		// 3.
		deleteView.setPadding(
				(int) (20 * SystemUtils.getDensity(this)), 
				(int) (8 * SystemUtils.getDensity(this)), 
				(int) (20 * SystemUtils.getDensity(this)), 
				(int) (8 * SystemUtils.getDensity(this)));
			
		// selectedConversation must already be set when this dialog is shown, as onItemLongClick
		// does before show().
		actionDialog = new UgcLongClickDialog(this, new String[] { "删除" });
		actionDialog.setOnItemClickListener(new ActionClickListener(this));
		actionDialog.setOnDismissListener(new ActionDismissListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		// 注册广播
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts sent locally with exactly this action string reach unreadReceiver.
		intentFilter.addAction("campus_broadcast_action_unread_message");
		LocalBroadcastManager.getInstance(this).registerReceiver(unreadReceiver, intentFilter);

		loadConversations(0);
	}

	/**
	 * @param time
	 *            与服务器进行同步的消息的时间
	 */
	private void loadConversations(long time) {
		startTime = time;
		// Only a first load shows the loading pane; paging keeps the current list on screen.
		if (startTime == 0) {
			viewFlipper.setDisplayedChild(1);
		}
		MessageHelper.loadConversation(this, this, startTime);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_load_activity_tv_failed:
				loadConversations(0);
				break;
			default:
				break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener#onGetMessage (com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onGetMessage(MessageResult result) {
		// nothing todo in this activity
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener#onConversation (com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onConversation(MessageResult result) {
		listView.stopLoadMore();
		listView.stopRefresh();

		// An empty later page falls to the else branch and keeps the existing list, while an empty
		// first page shows the empty pane.
		if (startTime == 0 && (result.getConversations() == null || result.getConversations().size() == 0)) {
			viewFlipper.setDisplayedChild(3);
			emptyView.setText("暂无消息");
		} else {
			// A later page holds only conversations older than the last one shown, which the
			// first page (all stored ones) already lists, so it leaves the list as it is.
			if (startTime == 0) {
				conversationAdapter.setConversations(result.getConversations());
			}
			conversationAdapter.notifyDataSetChanged();

			viewFlipper.setDisplayedChild(0);
			// The result's last-page flag disables pull-up loading, so onLoadMore is not asked for
			// pages past the end.
			if (result.isLastPage()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onAsyncCallback(int action, AsyncResult requestError) {
		super.onAsyncCallback(action, requestError);
		listView.stopLoadMore();
		listView.stopRefresh();
		// On failure, the empty pane replaces the list only when nothing is listed, so an error
		// while paging keeps the shown conversations.
		if (conversationAdapter.getCount() == 0) {
			viewFlipper.setDisplayedChild(3);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.igame.widget.xlistview.XListView.IXListViewListener#onRefresh()
	 */
	@Override
	public void onRefresh() {
		loadConversations(0);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.igame.widget.xlistview.XListView.IXListViewListener#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// Uses the last listed conversation's timestamp as the cursor for the next page, so it
		// expects at least one conversation, since it reads index count-1.
		loadConversations(((Conversation) conversationAdapter
				.getConversations().get(conversationAdapter.getCount() - 1))
				.getTimestamp());
	}

	/**
	 * 打开聊天窗口
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// List positions run one ahead of the data, so position 1 maps to conversation 0; the
		// bounds check drops rows outside the data.
		int index = position - 1;

		if (index >= 0 && index < conversationAdapter.getConversations().size()) {
			Conversation conversation = (Conversation) conversationAdapter.getConversations().get(index);
			String uid = conversation.getUid();
			// A conversation without a uid opens ReplyActivity instead of a chat.
			if (!TextUtils.isEmpty(uid)) {
				StatUtils.trackEvent(this, "campus_message_click_message");

				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("uid", uid);
				intent.putExtra("userName", conversation.getUserName());
				intent.putExtra("userIcon", conversation.getUserIcon());
				// Request code 1 makes onActivityResult reload the first page, whatever result
				// code comes back.
				startActivityForResult(intent, 1);
			}

			else {
				StatUtils.trackEvent(this, "campus_message_click_reply");
				startActivity(new Intent(this, ReplyActivity.class));
			}

		}
	}

	/**
	 * 长按删除对话
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		int index = position - 1;
		if (index >= 0 && index < conversationAdapter.getConversations().size()) {
			this.selectedConversation = (Conversation) conversationAdapter.getConversations().get(index);
			this.actionDialog.show();
		}

		// Always consumes the long press, even outside the data rows, so no item click follows it.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener#onDeleteConversation (com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onDeleteConversation(MessageResult result) {
		conversationAdapter.removeConversation(selectedConversation);
		conversationAdapter.notifyDataSetChanged();
		if (selectedConversation != null) {
			// Subtracts this conversation's unread count from the stored total, for example 3
			// unread gives addNewMsgNum(-3).
			MessagePrefs.addNewMsgNum(this,
					-selectedConversation.getUnreadCount().intValue());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener# onGetMessageCount(com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onGetMessageCount(MessageResult result) {
		// 此界面不处理该回调
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener#onSendMsg (com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onSendMsg(MessageResult result) {
		// 此界面不处理该回调
	}

	/*
	 * (non-Javadoc)
	 * @see com.tencent.PmdCampus.module.message.callback.MessageListener# onQueryUnreadMsgNum(com.tencent.PmdCampus.module.message.model.ConversationResult)
	 */
	@Override
	public void onQueryUnreadMsgNum(MessageResult result) {
		// 此界面不处理该回调
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				loadConversations(0);
				break;
			default:
				break;
		}
	}

	/**
	 * 提供刷新功能
	 */
	public void refresh() {
		// Unlike loadConversations, it leaves startTime and the flipper unchanged, so
		// onConversation handles the result according to whichever load last set startTime.
		MessageHelper.loadConversation(this, this, 0);
	}

	@Override
	public void onDestroy() {
		try {
			// Unregistered before super.onDestroy, matching the registration in initData.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadReceiver);
		} catch (IllegalArgumentException e) {
			Logger.e(e);
		}
		super.onDestroy();
	}
}
