/*
 * Shows the user's friends in a RecyclerView with a letter side bar for jumping between sections.
 * When the friend list is empty, it shows suggested contacts instead, or a prompt to bind a phone
 * if there are none. The friends presenter delivers friend lists, suggestions and the unread
 * friend-request count through the FriendshipView callbacks. The delete presenter reports removals
 * through BuddyDeleteView. onResume reloads friends and the request count every time the screen
 * returns, and a long press leads through a confirm dialog to deleting the contact stored in
 * pendingDeleteId, after which both are reloaded again.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FriendAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RecyclerItemClickListener;
import com.tencent.PmdCampus.comm.widget.SideBar;
import com.tencent.PmdCampus.presenter.BuddyPresenter;
import com.tencent.PmdCampus.presenter.DeleteBuddyPresenter;
import com.tencent.PmdCampus.presenter.FriendsPresenter;
import com.tencent.PmdCampus.presenter.FriendsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.IndexedContact;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;

import java.util.Arrays;
import java.util.List;

public class MyFriendsActivity extends BaseActivity implements FriendshipView,
		SideBar.OnTouchingLetterChangedListener, RecyclerItemClickListener.OnItemClickListener,
		BuddyDeleteView {

	/**
	 * Holds both friend rows and special rows; the click handlers read rows back by adapter
	 * position and view type.
	 */
	private FriendAdapter adapter;

	/**
	 * Kept so the side bar can scroll a chosen row to the very top with zero offset.
	 */
	private LinearLayoutManager layoutManager;

	private FriendsPresenter friendListPresenter;

	private BuddyPresenter deletePresenter;

	private RecyclerView friendsList;

	private SideBar sideBar;

	/**
	 * True after onCreate and after every non-empty friend list, cleared once suggestions are
	 * requested for an empty list, so repeated empty results don't reload suggestions.
	 */
	private boolean needRefresh;

	private String lastMobile;

	/**
	 * Description of the last long-pressed contact, read when the delete is confirmed; each long
	 * press overwrites it.
	 */
	private String pendingDeleteId;

	public static void launchMe(Context host) {
		host.startActivity(new Intent(host, MyFriendsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before ensureToolbar, which looks up views in this layout.
		setContentView(R.layout.activity_my_friends);

		// 初始化布局
		ensureToolbar();
		// Needs friendsList and sideBar, so it must run after ensureToolbar.
		isActivityShowing();

		// 初始化好友列表
		adapter = new FriendAdapter(this);
		// The adapter stays empty until onResume asks the presenter for friends.
		friendsList.setAdapter(adapter);

		// 推荐好友要根据手机号来判断刷不刷新
		lastMobile = UserPrefs.getUserInfo(this).getMobile();
		needRefresh = true;

		// 初始化好友请求的消息提醒
		friendListPresenter = new FriendsPresenterImpl(this);
		// Attached here and detached in onDestroy, so presenter callbacks only reach a live
		// activity.
		friendListPresenter.attachView(this);

		// 初始化删除好友
		deletePresenter = new DeleteBuddyPresenter();
		deletePresenter.attachView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		friendListPresenter.detachView();
		deletePresenter.detachView();
	}

	@Override
	public void onGetFriendshipLastMessage(TIMFriendFutureItem msg, long unRead) {
		// The unread count is set on a shared SpecialContact constant, and only row 1 is redrawn,
		// so the change shows only if that entry sits at position 1.
		SpecialContact.NEW_FRIEND_REQUEST.setUnreadCount(unRead);
		adapter.notifyItemChanged(1);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Friend rows open a one-to-one chat using the row's description as the peer id; rows of
		// other view types do nothing.
		if (adapter.getItemViewType(position) == R.layout.item_friend) {
			ChatActivity.launchMe(this, TIMConversationType.C2C.ordinal(), adapter.get(position).getDescription());
		} else if (adapter.getItemViewType(position) == R.layout.item_friend_bind_mobile) {
			BindMobileActivity.launchMe(this);
		}
	}

	@Override
	public void onLongItemClick(View view, int position) {
		// Only IndexedContact rows can be deleted; long presses on special rows are ignored.
		if (adapter.get(position) instanceof IndexedContact) {
			pendingDeleteId = ((IndexedContact) adapter.get(position)).getDescription();
			// Shows the delete confirmation; nothing is deleted until its confirm button is
			// pressed.
			dismissAllDialogs();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes the list reflect changes made while another screen was
		// on top.
		friendListPresenter.loadFriends();
		// 拉取未读求加好友的信息
		friendListPresenter.loadFriendshipLastMessage();
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// The sidebar's '↑' entry jumps to the top. letter must be non-empty, or charAt(0) throws.
		if (letter.charAt(0) == '↑') {
			layoutManager.scrollToPositionWithOffset(0, 0);
		} else {
			// -1 means no row starts with that letter, and the list then stays where it is.
			int position = adapter.getPositionForLetter(letter.charAt(0));
			if (position != -1) {
				layoutManager.scrollToPositionWithOffset(position, 0);
			}
		}
	}

	/**
	 * 展示好友删除的文本
	 * @param s
	 */
	@Override
	public void showDeleteText(String s) {

	}

	@Override
	public void showDeleteBuddyResult(final String s) {
		// The progress dialog is dismissed 200 ms later by a Runnable posted to the list view,
		// which also shows the result and reloads friends and requests.
		showProgressDialog("删除中...");

		friendsList.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
				showToast(s);

				// 刷新好友数据
				friendListPresenter.loadFriends();
				friendListPresenter.loadFriendshipLastMessage();
			}
		}, 200);
	}

	@Override
	public void showFriends(List<IndexedContact> members) {
		// With no friends, the side bar is hidden, and the adapter keeps whatever suggestion rows
		// it already has.
		if (CollectionUtils.isEmpty(members)) {
			sideBar.setVisibility(View.GONE);
			boolean mobileChange = !TextUtils.equals(UserPrefs.getUserInfo(MyFriendsActivity.this).getMobile(),
				lastMobile);

			// needRefresh lets the first empty result per activity, or after friends were shown, load suggestions. lastMobile is
			// set only in onCreate, so once the mobile differs, every empty result reloads them.
			if (mobileChange || needRefresh) {
				// 没有数据了应该显示出可能认识的人
				friendListPresenter.loadMayKnown();
				needRefresh = false;
			}
		} else {
			sideBar.setVisibility(View.VISIBLE);
			needRefresh = true;
			// Replaces every row, including any DEFAULT, MAYBE_KNOWN or BIND_PHONE rows left by
			// showMayKnown.
			adapter.clear();
			adapter.addAll(members);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showMayKnown(List<SpecialContact> members) {
		// The rows are rebuilt as DEFAULT, then a MAYBE_KNOWN header and the suggestions, or
		// BIND_PHONE alone; for example, 3 suggestions give 5 rows and none give 2.
		adapter.clear();
		adapter.add(SpecialContact.DEFAULT);

		boolean add = false;
		if (!CollectionUtils.isEmpty(members)) {
			adapter.add(SpecialContact.MAYBE_KNOWN);
			adapter.addAll(members);
			add = true;
		}

		// 没有可能认识的人时显示绑定手机
		if (!add) {
			adapter.add(SpecialContact.BIND_PHONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 更新 friendship message, 找 presenter 去拉新数据
	 */
	@Override
	public void updateFriendshipMessage() {
		friendListPresenter.loadFriendshipLastMessage();
	}

	private void ensureToolbar() {
		friendsList = (RecyclerView) findViewById(R.id.rv_friends);
		// The assignment inside the call keeps the manager for onTouchingLetterChanged.
		friendsList.setLayoutManager(layoutManager = new LinearLayoutManager(this));

		// 处理右侧的导航列表
		sideBar = (SideBar) findViewById(R.id.sb_index);
		TextView dialog = (TextView) findViewById(R.id.tv_letter);
		sideBar.setTextColor(ContextCompat.getColor(this, R.color.black));
		sideBar.setTextsize(12);
		// Hands the tv_letter view to the side bar.
		sideBar.setTextView(dialog);
	}

	private void isActivityShowing() {
		RecyclerItemClickListener listener = new RecyclerItemClickListener(this,this);
		// Clicks on these three view types are excluded by the listener before they reach
		// onItemClick.
		listener.setExcludedViewTypes(Arrays.asList(R.layout.item_friend_bind_mobile,
			R.layout.item_user_list, R.layout.item_friend_maybe_friend));
		friendsList.addOnItemTouchListener(listener);
		sideBar.setOnTouchingLetterChangedListener(this);
	}

	/**
	 * 所有的Dialog都在这里
	 */
	private void dismissAllDialogs() {
		// 弹出删除好友
		new ConfirmDialog2.Builder()
			.setTitleRes(R.string.homepage_remove_feiend_title)
			.setCancelRes(R.string.homepage_remove_feiend_cancel)
			.setConfirmRes(R.string.homepage_remove_feiend_comfirm)
			.setListener(new ConfirmDialog2.ButtonClickListener() {
				@Override
				public void onCancelClick() {
				}

				@Override
				public void onConfirmClick() {
					// Deletes whichever contact was long-pressed last; the result arrives in
					// showDeleteBuddyResult.
					deletePresenter.deleteBuddy(pendingDeleteId);
				}
			})
			.build()
			.show(getSupportFragmentManager(), "dialog");
	}
}
