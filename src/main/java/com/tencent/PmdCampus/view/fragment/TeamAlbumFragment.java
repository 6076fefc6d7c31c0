/*
 * Displays a team's pictures as a three-column grid that pages through the team's tweets by
 * cursor. Once the view is built, the presenter is attached and the fragment registers on the
 * event bus. loadData resets the cursor and asks the presenter for 20 tweets, and the presenter
 * answers through onGetTeamAlbums. Each answer is flattened into Album cells that replace or
 * extend the grid. The raw tweets are kept in mTweetList, so a tapped cell can open
 * AlbumBrowseActivity with the whole loaded set. Several tweet and post events reset paging and
 * reload from the top.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GridAlbumAdapter;
import com.tencent.PmdCampus.busevent.posts.PostsIndexEvent;
import com.tencent.PmdCampus.busevent.posts.PostsPendingEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCountEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.Album;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenter;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenterImpl;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamAlbumFragment extends LoadingStateFragment
		implements TeamAlbumPresenter.TeamAlbumView, XXRecyclerView.LoadingListener {

	/**
	 * Argument key that getInstance writes the team id under and initParams reads it back from.
	 */
	public static final String KEY_TEAM_ID = "key_team_id";

	private static final String TAG = TeamAlbumFragment.class.getSimpleName();
	/**
	 * Grid columns, also passed as the span count to the spacing decoration, whose column rules
	 * cover indices 0 to 2.
	 */
	private static final int GRID_LINE_NUM = 3;
	/**
	 * Tweets requested per page, and also the grid size below which onGetTeamAlbums immediately
	 * asks for another page.
	 */
	private static final int EACH_QUERY_NUM = 20;
	private static final boolean isCanLoadMore = true;

	private TeamAlbumPresenter mTeamAlbumsPresenter;
	private GridAlbumAdapter mGridAlbumAdapter;

	private View mEmpty;
	private XXRecyclerView mRecyclerView;
	private GridLayoutManager mGridLayoutManager;

	private String mTeamId;

	// 上一次拉取的位置
	private int mStart;
	/**
	 * Paging cursor: empty means the next answer is a first page that replaces the grid; otherwise
	 * it holds the gret of the last loaded tweet.
	 */
	private String mGret;
	private boolean isMyself=false;
	/**
	 * Every tweet loaded since the last first page, in arrival order; emptied when a first page
	 * arrives and passed, filtered, to the browser on tap.
	 */
	private List<Tweet> mTweetList = new ArrayList<>();
	/**
	 * Creates the fragment with the team id in its arguments so initParams can find it once the
	 * view exists.
	 */
	public static TeamAlbumFragment getInstance(String teamId) {
		TeamAlbumFragment fragment = new TeamAlbumFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TEAM_ID, teamId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		initParams();
		setupViews(v);
		mTeamAlbumsPresenter = new TeamAlbumPresenterImpl(this);
		mTeamAlbumsPresenter.attachView(this);
		EventBus.getDefault().register(getSubscription(), this);
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.fragment_team_album;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mTeamAlbumsPresenter.detachView();
	}

	private void initParams() {
		Bundle bundle = getArguments();
		mTeamId = SafeExtras.safeGetString(bundle, KEY_TEAM_ID);
	}

	private void setupViews(View v) {
		((TextView) v.findViewById(R.id.text_empty)).setText("没有相册");
		mEmpty = v.findViewById(R.id.empty);
		mRecyclerView = (XXRecyclerView) v.findViewById(R.id.xrv_team_album);
		mGridLayoutManager = new GridLayoutManager(getActivity(), GRID_LINE_NUM);
		mRecyclerView.setLayoutManager(mGridLayoutManager);

		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setLoadingMoreEnabled(true);
		mRecyclerView.setLoadingListener(this);
		// Gap of 15 density-independent pixels converted to pixels, e.g. density 3.0 gives 45.
		int spacing = (int) (15 * DeviceUtils.getDensity(getActivity()));
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_LINE_NUM, spacing));

		mGridAlbumAdapter = new GridAlbumAdapter(getActivity());
		mGridAlbumAdapter.setOnItemClickListener(new GridAlbumAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				// The browser opens at the tapped picture's URL; pos indexes the adapter's album
				// list, while the tweet list sent along is the whole loaded set.
				Intent intent = new Intent(getContext(), AlbumBrowseActivity.class);
				intent.putParcelableArrayListExtra("intent_data_tweet_list",
						AlbumBrowseActivity.filterTweets(mTweetList));
				intent.putExtra("intent_data_url",
						mGridAlbumAdapter.getAlbumList().get(pos).getPicUrl());
				intent.putExtra("intent_data_can_load_more", isCanLoadMore);
				intent.putExtra("intent_data_hide_detail", false);
				intent.putExtra("intent_data_is_team_album", isTeamAlbum());
				intent.putExtra("intent_data_is_from_album", true);
				getActivity().startActivity(intent);
			}
		});
		mRecyclerView.setAdapter(mGridAlbumAdapter);
	}

	private boolean isTeamAlbum() {
		return true;
	}

	@Override
	protected void loadData() {
		mGret = "";
		mStart = 0;
		getDataByNet();
	}

	private void getDataByNet() {
		mTeamAlbumsPresenter.loadTeamAlbums(mTeamId, EACH_QUERY_NUM, mGret);
	}

	@Override
	public void onGetTeamAlbums(TweetListResponse tweetListResponse) {
		showProgress(false);

		// mStart is 0 only until a non-empty page arrives after a reset, so this branch completes
		// a refresh and re-enables paging, while later pages only end the load-more state.
		if (mStart == 0) {
			mRecyclerView.refreshComplete();
			mRecyclerView.setLoadingMoreEnabled(true);
		} else {
			mRecyclerView.resetLoadMore();
		}

		// On a first page, an empty answer shows the empty view; on a later page it stops further
		// paging, and the no-more footer appears only if the server also flagged the end.
		if (tweetListResponse == null || CollectionUtils.isEmpty(tweetListResponse.getTweets())) {
			if (mStart == 0) {
				mEmpty.setVisibility(View.VISIBLE);
			} else {
				mRecyclerView.setLoadingMoreEnabled(false);
				mRecyclerView.setIsnomore(true);
				if (tweetListResponse != null && tweetListResponse.isTheend()) {
					mRecyclerView.showNoMore();
				}
			}
		} else {
			// First page: the grid is replaced and earlier tweets are cleared, which must happen
			// before this page's tweets are added to mTweetList below.
			if (TextUtils.isEmpty(mGret)) {
				mGridAlbumAdapter.setAlbumList(toAlbumList(tweetListResponse.getTweets(), isMyself));
				mGridAlbumAdapter.notifyDataSetChanged();
				mTweetList.clear();
			} else {
				List<Album> added = toAlbumList(tweetListResponse.getTweets(), false);
				int oldCount = mGridAlbumAdapter.getAlbumList().size();
				mGridAlbumAdapter.addAlbumList(added);
				// Insertion is notified from one past the old cell count, e.g. 12 cells plus 5 new
				// ones notifies positions 13 to 17.
				mGridAlbumAdapter.notifyItemRangeInserted(oldCount + 1, added.size());
			}
			mTweetList.addAll(tweetListResponse.getTweets());
			// The next request continues after the gret of the newest tweet in the whole loaded
			// list.
			Tweet last = CollectionUtils.getLast(mTweetList);
			if (last != null) {
				mGret = last.getGret();
			}
			mStart +=  tweetListResponse.getTweets().size();
			// Cells are counted, not tweets, and one tweet can yield zero, one or several cells.
			// If the grid still holds fewer than 20 items, the next page is requested at once. For
			// example, 20 type-200 tweets give 20 cells and stop, while 20 type-0 tweets without
			// pictures give none and fetch again.
			if(mGridAlbumAdapter.getItemCount()<EACH_QUERY_NUM){
				onLoadMore();
			}
			if (tweetListResponse.isTheend()) {
				mRecyclerView.showNoMore();
			}
			showContentPage();
			mEmpty.setVisibility(View.GONE);
		}
	}

	/**
	 * Flattens tweets into grid cells by type. Type 0 gives one cell per content picture, type 100
	 * one per picture in its popo content, and type 200 a single cell with the user's head image
	 * and dynamic head as the video; other types add nothing. Each cell keeps its tweet id, and
	 * when isAdd is true an add-button cell is placed first.
	 */
	private List<Album> toAlbumList(List<Tweet> tweets, boolean isAdd) {
		List<Album> albumList = new ArrayList<>();
		for (int j = 0; j < tweets.size(); j++) {
			Tweet tweet = tweets.get(j);
			switch (tweet.getType()) {
			case 0:
				for (String picUrl : tweet.getContentPics()) {
					Album album = new Album();
					album.setPicUrl(picUrl);
					album.setTweetid(tweets.get(j).getTweetid());
					albumList.add(album);
				}
				break;
			case 100:
				for (String picUrl : tweet.getPopo().getContent().getPics()) {
					Album album = new Album();
					album.setPicUrl(picUrl);
					album.setTweetid(tweets.get(j).getTweetid());
					albumList.add(album);
				}
				break;
			case 200:
				Album album = new Album();
				album.setPicUrl(tweet.getUserhead().getHead());
				album.setVideoUrl(tweet.getUserhead().getDynamichead());
				album.setTweetid(tweets.get(j).getTweetid());
				albumList.add(album);
				break;
			}

		}
		if (isAdd) {
			Album album = new Album();
			album.setAddBtn(true);
			albumList.add(0, album);
		}
		return albumList;
	}

	@Override
	public void dealRxEvent(Object event) {
		LogUtils.logDebug(TAG, "event name = " + event);
		// Every handled event type leads to the same reset, reload and scroll to the top.
		if (event instanceof IdEvent) {
			scrollToTop(true);

		} else if (event instanceof TweetMarker) {
			scrollToTop(true);

		} else if (event instanceof TweetCountEvent) {
			scrollToTop(true);

		} else if (event instanceof PostsIndexEvent) {
			scrollToTop(true);

		} else if (event instanceof PostsPendingEvent) {
			scrollToTop(true);
		}
	}

	@Override
	public void onRefresh() {
		mGret = "";
		mStart = 0;
		getDataByNet();
	}

	@Override
	public void onLoadMore() {
		getDataByNet();
	}

	@Override
	public void scrollToTop(boolean isNet) {
		if (isNet) {
			onRefresh();
		}
		mRecyclerView.scrollToPosition(0);
	}

	private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int spacing;
		private int spanCount;

		public GridSpacingItemDecoration(int spanCount, int spacing) {
			this.spanCount = spanCount;
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Offsets depend on the column: position 4 with 3 spans is column 1 and gets the full
			// spacing on its left. Top and bottom each get a quarter, e.g. 45 gives 11 by integer
			// division.
			int column = parent.getChildAdapterPosition(view) % spanCount;

			outRect.top = spacing / 4;
			outRect.bottom = spacing / 4;
			if (column == 0) {
				outRect.right = spacing;
			} else if (column == 1) {
				outRect.left = spacing;
			} else if (column == 2) {
				outRect.left = spacing / 2;
				outRect.right = spacing / 2;
			}
		}
	}
}
