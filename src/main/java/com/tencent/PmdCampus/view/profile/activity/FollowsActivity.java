/*
 * Shows a paged list of users tied to one order, identified by the creation time and maker uid
 * passed in the intent, and the list has two sources. In USER_TYPE_FOLLOWER mode,
 * OrderFacade.updateOrder is called with a numeric offset and the answer arrives in
 * onGetOrderFollowers. In USER_TYPE_ROSER mode, a Show query is sent with the last received Thumb
 * as the cursor, and the answer arrives in onLoadData under request code 776. Both paths fill the
 * same FollowerAdapter and drive one ViewFlipper: child 0 is the list, 1 is empty, 2 is loading
 * and 3 is failure. Once the end condition is met, a footer is added and the scroll listener is
 * removed.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.QueryThumbRsp;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.base.net.proto.Thumb;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.net.codec.UserProtocolCodec;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.order.activity.DialDialogFragment;
import com.tencent.PmdCampus.view.profile.adapter.FollowerAdapter;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.header.CampusHeader;

import java.util.ArrayList;
import java.util.List;

public class FollowsActivity extends AsyncActivity implements View.OnClickListener {

	public static final String DATA_CTM = "data_ctime";
	public static final String DATA_MAKER_UID = "data_maker_uid";
	public static final String DATA_USER_TYPE = "data_user_type";
    public static final String DATA_ORDER_TYPE = "data_order_type";
    public static final String DATA_IS_USER_FOLLOWED = "data_is_user_followed";

    /**
     * Chooses which of the two query paths loadFollowers uses; any other value sends no request.
     */
    public static final int USER_TYPE_FOLLOWER = 0;
	public static final int USER_TYPE_ROSER = 1;

	private PtrClassicFrameLayout mRefreshLayout;
	private CampusHeader mHeader;
    private boolean mIsUserFollowed;

	/**
	 * Kept as a field because the load-more and paging scroll listeners are given this same layout
	 * manager.
	 */
	LinearLayoutManager mLinearLayoutManager;
	RecyclerView mRecyclerView;
	private FollowerAdapter mAdapter;

	private ViewFlipper mViewFlipper;
	private int mUserType;
	private long mCtime;
	private String mMakerUid;
	private Order mOrder;
	/**
	 * Set to the last follower of each non-empty follower page.
	 */
	private Follower2 mLastFollower;
    /**
     * Cursor for roser mode: null means the next thumb response replaces the list, and non-null
     * means it is appended.
     */
    Thumb mLastThumb;
	/**
	 * Makes the header call in onGetOrderFollowers run only for the first follower response.
	 */
	private boolean mFirstLoad = true;
	/**
	 * Number of followers appended so far, used as the paging offset; 0 marks the first page,
	 * which replaces the list instead of appending to it.
	 */
	int mFollowerOffset = 0;
	/**
	 * Guards against adding the footer twice, because both response handlers can reach the end
	 * condition more than once.
	 */
	private boolean mFootViewAdded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		needLogin = false;
		super.onCreate(savedInstanceState);
		setSubContentView(R.layout.campus_activity_follower);
		setNeedLogin(false);
		// Views are looked up before the extras are read, because initData below already switches
		// the flipper and fills the adapter.
		setupView();

		// Missing extras fall back to ctime 0, a null maker uid, user type 0 (follower mode) and
		// order type 100; only the creation time and the maker are filled into this local Order.
		mCtime = getIntent().getLongExtra(DATA_CTM, 0);
		mMakerUid = getIntent().getStringExtra(DATA_MAKER_UID);
		mUserType = getIntent().getIntExtra(DATA_USER_TYPE, 0);
		mOrder = new Order();
		mOrder.setCtm(mCtime);
		User user = new User();
		user.setUid(mMakerUid);
		mOrder.setMaker(user);
        mOrder.setType(getIntent().getIntExtra(DATA_ORDER_TYPE, 100));
        mIsUserFollowed = getIntent().getBooleanExtra(DATA_IS_USER_FOLLOWED, false);

		if (mOrder == null) {
			showCampusToast("改任务不存在或被取消");
			finish();
		}

		// Starts the first request only after mOrder, mMakerUid and mUserType are set, because
		// loadFollowers reads all three.
		initData();

		try {
			setupFakeActionbar();
			if(mUserType == USER_TYPE_ROSER){
				setFakeActionBarTitle(getString(R.string.followers_activity_title2));
			}else{
				setFakeActionBarTitle(getString(R.string.followers_activity_title));
			}
		} catch (AsyncActivity.ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		mRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.follower_refresh_header);
		mViewFlipper = (ViewFlipper) findViewById(R.id.follower_viewflipper);
		mRecyclerView = (RecyclerView) findViewById(R.id.follower_recycler_view);
		mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mAdapter = new FollowerAdapter(this, this);
		mRecyclerView.setAdapter(mAdapter);
		mHeader = new CampusHeader(this);
		mHeader.setLastUpdateTimeKey("FollowsActivity_timeKey");
		mRefreshLayout.addPtrUIHandler(mHeader);
		mRefreshLayout.setHeaderView(mHeader);
		// Both the pull handler and the scroll listener receive this activity; the footer logic
		// later replaces the scroll listener with null.
		mRefreshLayout.setPtrHandler(new FollowsRefreshListener(this));
		mRecyclerView.setOnScrollListener(new FollowsLoadMoreListener(this, mLinearLayoutManager));
	}

	@Override
	protected void initData() {
		super.initData();
		// Shows the loading child until a response or callback switches it.
		mViewFlipper.setDisplayedChild(2);
		mFollowerOffset = 0;
		loadFollowers(mFollowerOffset);
	}

	final void loadFollowers(int offset) {
        if(mUserType == USER_TYPE_FOLLOWER) {
            OrderFacade.updateOrder(this, this, mOrder, offset);
        } else if (mUserType == USER_TYPE_ROSER) {
            UserInfo userInfo = new UserInfo.Builder().uid(mMakerUid).build();
            Show show = new Show.Builder().ctime(mCtime).user(userInfo).build();
            UserSession.sendShowWithThumb(this, show, mLastThumb, this);
        }
	}

	@Override
	public void onLoadData(ServerResponse serverResponse) {
		super.onLoadData(serverResponse);
		switch (serverResponse.getRequestCode()) {
			// thumb query response
			case 776:
				// Ends any pull-to-refresh animation before the cast, so that a ClassCastException
				// only logs and leaves the flipper where it was.
				mRefreshLayout.refreshComplete();
                try {
                    showThumbs((QueryThumbRsp) serverResponse.getData());
                } catch (ClassCastException cce) {
                    Logger.e(cce);
                }
				break;
		}
	}

    private void showThumbs(QueryThumbRsp response) {
        // A null or empty thumb list shows the empty child; the list, the footer and mLastThumb
        // stay unchanged.
        if (CollectionUtils.isEmpty(response.thumbs)) {
            mViewFlipper.setDisplayedChild(1);
        } else {
            mViewFlipper.setDisplayedChild(0);
            // Passes null because the type depends only on the viewer uid and the followed flag.
            int listType = resolveListType(null, UserSession.getInstance(this).getEncodeUid());
            mAdapter.setType(listType);
            mAdapter.setOrder(mOrder);
            if (mLastThumb == null) {
                mAdapter.setItems(toUserFollows(response.thumbs));
            } else {
                mAdapter.getItems().addAll(toUserFollows(response.thumbs));
            }
            mAdapter.notifyDataSetChanged();
            // Saves the last thumb as the cursor for the next request; thumbs is non-empty in this
            // branch, so the index is at least 0.
            mLastThumb = response.thumbs.get(response.thumbs.size() - 1);
            // The footer is added only when theend, converted by toIntOrZero, equals 1; for
            // example, "1" adds it and detaches scroll paging.
            if (NumberUtils.toIntOrZero(response.theend) == 1 && !mFootViewAdded) {
                View footView = getLayoutInflater().inflate(R.layout.follows_foot_view_layout, null, false);
                mAdapter.addFooter(footView);
                mAdapter.setFootersVisible(true);
                mRecyclerView.setOnScrollListener(null);
                mFootViewAdded = true;
            }
        }
    }

    /**
     * Builds one Follower2 per Thumb in the same order, with the user decoded by UserProtocolCodec
     * and ptime converted by toLongOrZero.
     */
    private static List<Follower2> toUserFollows(List<Thumb> thumbs) {
        List<Follower2> users = new ArrayList<>();
        for (Thumb item : thumbs) {
            User user = UserProtocolCodec.toUser(item.user);
            Follower2 follower2 = new Follower2();
            follower2.setmUser(user);
            follower2.setPTime(NumberUtils.toLongOrZero(item.ptime));
            users.add(follower2);
        }

        return users;
    }

	@Override
	public void onGetOrderFollowers(OrderDetail orderDetail, boolean isLast) {
		mRefreshLayout.refreshComplete();

		if (mFirstLoad) {
			mHeader.FH();
			mFirstLoad = false;
		}

		mRefreshLayout.refreshComplete();
		super.onGetOrderFollowers(orderDetail, isLast);
		// A null or empty list shows the empty view only on the first page. On later pages the
		// loaded items stay.
		if (orderDetail.getFollowers() == null
				|| (mFollowerOffset == 0 && orderDetail.getFollowers().isEmpty())) {
			if (mFollowerOffset == 0) {
				mViewFlipper.setDisplayedChild(1);
			}
		} else {
			mViewFlipper.setDisplayedChild(0);
			int listType = resolveListType(orderDetail.getFollowers(), UserSession.getInstance(this).getEncodeUid());
			mAdapter.setType(listType);
			mAdapter.setOrder(mOrder);
			// Appending only non-empty pages keeps mFollowerOffset exact; for example, a first
			// page of 20 sets the items and the offset to 20, and a next page of 15 appends and
			// raises the offset to 35.
			if (orderDetail.getFollowers().size() > 0) {
				if (mFollowerOffset == 0) {
					mAdapter.setItems(orderDetail.getFollowers());
				} else {
					mAdapter.getItems().addAll(orderDetail.getFollowers());
				}

				mAdapter.notifyDataSetChanged();
				mFollowerOffset += orderDetail.getFollowers().size();
				mLastFollower = (Follower2) orderDetail.getFollowers().get(orderDetail.getFollowers().size() - 1);
            }

			// Checked even when the page was empty, so a later empty page with hasMore still adds
			// the footer once.
			if (orderDetail.isHasMore() && !mFootViewAdded) {
				View footView = getLayoutInflater().inflate(R.layout.follows_foot_view_layout, null, false);
				mAdapter.addFooter(footView);
				mAdapter.setFootersVisible(true);
				mRecyclerView.setOnScrollListener(null);
				mFootViewAdded = true;
			}
		}
	}

    /**
     * Returns 1 when the viewer's encoded uid equals the maker uid, which wins even if the
     * followed flag is set; otherwise it returns 2 when the intent flagged the user as followed,
     * and 0 in all other cases.
     */
    private int resolveListType(List<Follower2> followers, String uid) {
        int type = 0;
        if (uid.equals(mMakerUid)) {
            type = 1;
        } else if (mIsUserFollowed) {
            type = 2;
        }

        return type;
    }

	@Override
	public void onAsyncCallback(int requestId, AsyncResult result) {
		super.onAsyncCallback(requestId, result);
		mRefreshLayout.refreshComplete();
		// Every callback routed here switches to the failure child, whose retry click is handled
		// in onClick.
		mViewFlipper.setDisplayedChild(3);
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.campus_dial_dialog_fragment_call: {
                // The dialog, if present, is closed before dialling starts.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("dial2");
                if (fragment != null) {
                    dismissDialog("dial2");
                }
                dialPhone();
            }
                break;
            // Retry restarts from offset 0 and installs a FollowsPagingScrollListener, replacing
            // whichever scroll listener (or null) was set before.
            case R.id.campus_activity_tv_failed:
                mViewFlipper.setDisplayedChild(2);
                mFollowerOffset = 0;
                loadFollowers(mFollowerOffset);
                mRecyclerView.setOnScrollListener(new FollowsPagingScrollListener(this, mLinearLayoutManager));
                break;
        }
	}

    /**
     * Returns the fragment found under the tag, or null when none is found; onClick ignores the
     * result.
     */
    protected DialogFragment dismissDialog(String tag) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }

        return dialogFragment;
    }

    private void dialPhone() {
        if (mOrder != null) {
            DialDialogFragment dialFragment = (DialDialogFragment)
                    getSupportFragmentManager().findFragmentByTag("dial2");
            // With no dialog found, the number stays empty and the dial URI is just "tel:".
            String number = "";
            if (dialFragment != null) {
                number = dialFragment.getMobile().toString();
            }
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
            // failures such as a missing dialer are printed and swallowed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            try {
                this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
