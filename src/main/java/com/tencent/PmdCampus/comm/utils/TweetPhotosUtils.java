/*
 * Fills a GridView with a tweet's picture URLs and opens the album browser when a thumbnail is
 * tapped. Each of the three static methods installs an adapter and a click listener. Two use
 * TweetAdapter, whose cells are sized from the screen width divided by the column count. The
 * timeline method uses TweetTimeLineAdapter, whose cells have fixed density-scaled sizes. A tap
 * passes the tapped URL and a list of tweets to AlbumBrowseActivity, through intent extras or
 * launchMe, and records a stats event.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class TweetPhotosUtils {

	public static void gridImages(final Context context, final GridView gridTervolgPic, final Tweet tweet,
			final boolean isHideDetail) {
		final List<String> urls = tweet.getContentPics();
		// Columns come from GridImageViews.calcColumn on the picture count, the same call
		// TweetAdapter uses for cell width, so cell sizes match the grid's columns.
		gridTervolgPic.setNumColumns(GridImageViews.calcColumn(urls.size()));
		gridTervolgPic.setAdapter(new TweetAdapter(context, 0, urls));
		gridTervolgPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only this one tweet goes to the browser, and loading more is turned off, so
				// browsing stays within its pictures.
				ArrayList<Tweet> tweetList = new ArrayList<Tweet>();
				tweetList.add(tweet);

				Intent intent = new Intent(context, AlbumBrowseActivity.class);
				intent.putParcelableArrayListExtra("intent_data_tweet_list", tweetList);
				intent.putExtra("intent_data_url", urls.get(position));
				intent.putExtra("intent_data_hide_detail", isHideDetail);
				intent.putExtra("intent_data_can_load_more", false);
				context.startActivity(intent);
				StatUtils.trackCustomEvent(context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE");
			}
		});

	}

	public static void gridTimeLineImages(final Context context, final GridView gridTervolgPic, final ArrayList<Tweet> tweetArrayList, int index,
			final boolean canLoadMore) {
		// No column count is set here, so the grid keeps its layout-defined columns while the
		// adapter picks cell sizes itself.
		List<String> pics = tweetArrayList.get(index).getContentPics();
		gridTervolgPic.setAdapter(new TweetTimeLineAdapter(context, 0, pics));

		final Tweet tweet = tweetArrayList.get(index);

		gridTervolgPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped URL is read from the tweet at index, which is the same list the
				// adapter was built from, so the position maps to the right picture.
				AlbumBrowseActivity.launchMe(context, tweetArrayList, tweet.getContentPics().get(position), canLoadMore, false, false);
				StatUtils.trackCustomEvent(context, "ALBUM_TIMELINE_VIEW_LARGE_PHOTO_CLICK");
			}
		});
	}

	public static void gridUserTweetImages(final Context context, final GridView gridTervolgPic, final List<Tweet> tweetList, final Tweet tweet,
			final boolean canLoadMore) {
		final List<String> urls = tweet.getContentPics();
		gridTervolgPic.setNumColumns(GridImageViews.calcColumn(urls.size()));
		gridTervolgPic.setAdapter(new TweetAdapter(context, 0, urls));
		gridTervolgPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole list is copied into a new ArrayList when the tap happens, so the
				// browser gets the tweets present at that moment, not at bind time.
				ArrayList<Tweet> allTweetList = new ArrayList<Tweet>();
				for (int index = 0; index < tweetList.size(); index++) {
					allTweetList.add(tweetList.get(index));
				}
				AlbumBrowseActivity.launchMe(context, allTweetList, urls.get(position), canLoadMore, false, false);
				StatUtils.trackCustomEvent(context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE");
			}
		});

	}

	public static class TweetTimeLineAdapter extends ArrayAdapter<String> {
		private int size = 0;
		private float mDensity;
		private RequestManager mRequestManager;

		public TweetTimeLineAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
			// The count is taken once at construction, and a null list counts as zero. Later
			// changes to the list do not change the chosen cell size.
			size = objects == null ? 0 : objects.size();
			mDensity = SystemUtils.getDensity(context);
			mRequestManager = Glide.with(context);
		}

		@SuppressWarnings("deprecation") @Override public View getView(int position, View convertView, ViewGroup parent) {
			final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_grid_image_view, parent, false);
			AbsListView.LayoutParams params = null;
			// A lone picture gets a 216 dp square and any other count gets 106 dp; at density 2.0
			// that is 432 px versus 212 px.
			if (size == 1)

			{
				params = new AbsListView.LayoutParams((int) (216 * mDensity), (int) (216 * mDensity));
			} else {
				params = new AbsListView.LayoutParams((int) (106 * mDensity), (int) (106 * mDensity));
			}
			imageView.setLayoutParams(params);
			// The tag holds the raw item URL, not the resized one, and the load is skipped only
			// when the view already carries that same URL.
			if (imageView.getTag(R.id.KEY_TAG_IMAGE_URL) == null || !TextUtils.equals(imageView.getTag(R.id.KEY_TAG_IMAGE_URL).toString(), getItem(position))){
				String url = "";
				// The resize request uses the same pixel size as the cell, so the fetched image
				// matches what is shown.
				if (size == 1)
					url = ImageUtils.getResizeUrl(getItem(position), (int) (216 * mDensity), (int) (216 * mDensity));
				else
					url = ImageUtils.getResizeUrl(getItem(position), (int) (106 * mDensity), (int) (106 * mDensity));

				ImageLoader.loadImage(mRequestManager, url, 0, imageView);
				imageView.setTag(R.id.KEY_TAG_IMAGE_URL, getItem(position));
			}
			return imageView;
		}
	}

	public static class TweetAdapter extends ArrayAdapter<String> {

		/**
		 * Screen width is read once per adapter, from the application context rather than the
		 * context passed in.
		 */
		private int screenWidth = SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext());

		private RequestManager mRequestManager;

		public TweetAdapter(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
			mRequestManager = Glide.with(context);
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_grid_image_view, parent, false);
			// Integer division drops any remainder; for example, a width of 1080 px split into 3
			// columns gives 360 px squares.
			int itemWidth = screenWidth / GridImageViews.calcColumn(getCount());

			String url = ImageUtils.getResizeUrl(getItem(position), itemWidth, itemWidth);

			ImageLoader.loadImage(mRequestManager, url, 0, imageView);

			return imageView;
		}

	}

}
