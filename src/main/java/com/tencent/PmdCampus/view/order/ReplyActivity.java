/*
 * Shows reply messages in a paged XListView. Each load calls MessageHelper.loadHistory with this
 * activity as the callback and flips the ViewFlipper to child 1; a result in onGetMessage or
 * onGetBalance flips it back to child 0. mStartTime is the paging cursor: it starts at 0, and
 * after each non-empty page it becomes the time of that page's last message, so the next call
 * continues from there. onResume and initData both reset it and reload from the start.
 */
package com.tencent.PmdCampus.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.adapter.ReplyAdapter;
import com.tencent.igame.widget.xlistview.XListView;

public class ReplyActivity extends AsyncActivity implements
		View.OnClickListener {

	private XListView		listView;
	private ReplyAdapter	adapter;
	private ViewFlipper		viewFlipper;
	long					mStartTime	= 0;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setSubContentView(R.layout.campus_reply_activity);
		setupView();
		setupFakeActionbar();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		listView = (XListView) findViewById(R.id.campups_reply_listview);
		viewFlipper = (ViewFlipper) findViewById(R.id.campus_balacne_view_flipper);
		listView.setXListViewListener(new ReplyRefreshListener(this));
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("评论");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStartTime = 0;
		loadReplies();
	}

	@Override
	protected void initData() {
		super.initData();
		mStartTime = 0;
		loadReplies();
	}

	final void loadReplies() {
		MessageHelper.loadHistory(this, this, mStartTime);
		viewFlipper.setDisplayedChild(1);
	}

	@Override
	public void onGetBalance(BalanceInfo info) {
		super.onGetBalance(info);
		viewFlipper.setDisplayedChild(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.campus_order_detail_load_failure:
				loadReplies();
				break;
			default:
				break;
		}
	}

	@Override
	public void onGetMessage(MessageResult info) {
		listView.stopLoadMore();
		listView.stopRefresh();
		viewFlipper.setDisplayedChild(0);
		super.onGetMessage(info);
		// The adapter is created on the first result, so the list stays empty until a load
		// returns.
		if ( adapter == null ) {
			adapter = new ReplyAdapter(this);
			listView.setAdapter(adapter);
		}
		// A result with a null message list only stops the loading indicators and flips the view;
		// the list, the cursor and the load-more state stay as they were.
		if ( info.getMessages() != null ) {
			// A refresh result replaces the list; any other result is appended as the next page.
			if ( info.isRefresh() ) {
				adapter.setReplies(info.getMessages());
				adapter.notifyDataSetChanged();
			} else {
				adapter.getReplies().addAll(info.getMessages());
				adapter.notifyDataSetChanged();
			}
			// An empty page leaves the cursor unchanged.
			if ( info.getMessages().size() > 0 ) {
				mStartTime = info.getMessages().get(info.getMessages().size() - 1).getTime();
			}
			// Pull-to-load-more stays enabled only while the result is not marked as the last
			// page.
			if ( info.isLastPage() ) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
	}

}
