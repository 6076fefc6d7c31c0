/*
 * Binds a tweet's picture URLs to a GridView and routes taps to image viewers. Three of the setup
 * methods size the grid from the picture count: the column count comes from
 * ConnectionTypeMapper.mapConnectionType and the width from setColumnWidth. These three use
 * SmallImageAdapter, which loads square crops of about a third of the screen width.
 * setupTimelineImages instead uses TimelineImageAdapter with fixed 216dp or 106dp cells. Taps open
 * TweetListUtils.previewImages or AlbumBrowseActivity.launchMe, and some also record a StatHelper
 * event.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 填充图片GridView组件的辅助类
 */
public class ImageGridHelper {

	public static void setupTweetImages(Context context, GridView gridView, Tweet tweet, boolean useFixedWidth) {
		final List<String> pics = tweet.getContentPics();
		int picCount = pics.size();
		// picCount sets the column count through mapConnectionType and is also passed to
		// setColumnWidth as its columnCount.
		int num = ConnectionTypeMapper.mapConnectionType(picCount);
		gridView.setNumColumns(num);
		
		setColumnWidth(gridView, picCount);

		SmallImageAdapter adapter = new SmallImageAdapter(context, 0, pics);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			    ArrayList<String> images;
			    // previewImages needs an ArrayList, so an existing ArrayList is passed as is and
			    // any other List is copied; position is the tapped index.
			    if(pics instanceof ArrayList) {
			        images = (ArrayList<String>) pics;
			    }else {
			        images = new ArrayList<String>();
			        for (String string : pics) {
			            images.add(string);
                    }
			    }
			    TweetListUtils.previewImages(context, images, position);
				StatHelper.trackCustomEvent(context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE", new String[0]);
			}
		});
	}
	
	public static void setupTimelineImages(final Context context, GridView gridView, ArrayList<Tweet> tweets, int position, boolean useFixedWidth) {
		final Tweet tweet = tweets.get(position);
		final List<String> pics = tweet.getContentPics();
		
		TimelineImageAdapter adapter = new TimelineImageAdapter(context, 0, pics);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Passes the whole tweets list plus the tapped URL, which is read again from
				// tweet.getContentPics() at tap time.
				AlbumBrowseActivity.launchMe(context, tweets, tweet.getContentPics().get(position), true, false, false);
				
				StatHelper.trackCustomEvent(context, "ALBUM_TIMELINE_VIEW_LARGE_PHOTO_CLICK", new String[0]);
			}
		});
	}

	public static void setupBrowsableImages(Context context, GridView gridView, List<Tweet> tweets, Tweet tweet) {
		final List<String> pics = tweet.getContentPics();
		int picCount = pics.size();
		int num = ConnectionTypeMapper.mapConnectionType(picCount);
		gridView.setNumColumns(num);
		
		setColumnWidth(gridView, picCount);

		SmallImageAdapter adapter = new SmallImageAdapter(context, 0, pics);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Same launch as the other grids, but with the last flag true and no stat event.
				AlbumBrowseActivity.launchMe(context, tweets, pics.get(position), true, false, true);
			}
		});
	}
	
	public static void setupUnfocusableImages(final Context context, GridView gridView, List<Tweet> tweets, Tweet tweet, boolean useFixedWidth) {
		final List<String> pics = tweet.getContentPics();
		int picCount = pics.size();
		int num = ConnectionTypeMapper.mapConnectionType(picCount);
		gridView.setNumColumns(num);

		setColumnWidth(gridView, picCount);

		SmallImageAdapter adapter = new SmallImageAdapter(context, 0, pics);
		gridView.setAdapter(adapter);
		// Clearing both focus flags stops the grid from taking focus by key or by touch.
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				AlbumBrowseActivity.launchMe(context, tweets, pics.get(position), true, false, false);
				
				StatHelper.trackCustomEvent(context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE", new String[0]);
			}
		});
	}

    public static void setColumnWidth(GridView gridView, int columnCount) {
		// The cast requires the grid's parent to supply LinearLayout.LayoutParams; other parent
		// types throw ClassCastException.
		LayoutParams params = (LayoutParams) gridView.getLayoutParams();
		// Only a count of 4 narrows the grid. With a 1080 px screen at density 3: width = (1080 -
		// 84) / 3 + 90 = 422, so params.width = 1080 - 422 = 658. Every other count uses
		// MATCH_PARENT.
		if (columnCount == 4) {
			int screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
			float density = DeviceUtils.getDensity(CampusApplication.getAppContext());
			float width = 0;
			width = (screenWidth - density * 28) / 3 + density * 30;
			params.width = (int)(screenWidth - width);
		} else {
			params.width = LayoutParams.MATCH_PARENT;
		}
		gridView.setLayoutParams(params);
	}

	public static class SmallImageAdapter extends ArrayAdapter<String> {
		
		/**
		 * These initializers run for each adapter instance using the application context. itemSize
		 * = (screenWidth - 34dp) / 3; for example, 1080 px at density 3 gives (1080 - 102) / 3 =
		 * 326.
		 */
		private int screenWidth = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext());
		private int itemSize = (int) ((screenWidth - (34 * DeviceUtils.getDensity(CampusApplication.getAppContext()))) / 3);
		
		private RequestManager imageLoader;

		public SmallImageAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
			imageLoader = Glide.with(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is inflated on every call and convertView is not reused. It requests
			// a crop URL sized itemSize by itemSize.
			LayoutInflater inflater = LayoutInflater.from(getContext());
			ImageView imageView = (ImageView) inflater.inflate(R.layout.item_grid_image_view, parent, false);
			GlideUtils.loadImageNoAnimate(imageLoader, ImageUrlUtils.toCropUrl(this.getItem(position), itemSize, itemSize), 0, imageView);
			return imageView;
		}
	}

	public static class TimelineImageAdapter extends ArrayAdapter<String> {
		private int imageCount = 0;
		private float density;
		private RequestManager imageLoader;

		public TimelineImageAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
			// The count is fixed at construction, and a null list gives 0. Both the cell size and
			// the crop size depend on this count.
			this.imageCount = (objects != null) ? objects.size() : 0;
			density = DeviceUtils.getDensity(context);
			imageLoader = Glide.with(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			ImageView imageView = (ImageView) inflater.inflate(R.layout.item_grid_image_view, parent, false);

			AbsListView.LayoutParams layoutParams = null;
			// A lone image gets a 216dp square, and any other count gets 106dp; at density 2 that
			// is 432 px or 212 px.
			if (imageCount == 1) {
				layoutParams = new AbsListView.LayoutParams((int) (216 * density), (int) (216 * density)); 
			} else {
				layoutParams = new AbsListView.LayoutParams((int) (106 * density), (int) (106 * density));
			}
			imageView.setLayoutParams(layoutParams);
			
			// The image loads only when the view has no URL tag or the tag differs from this item;
			// the item URL is stored in the tag afterwards.
			if (imageView.getTag(R.id.KEY_TAG_IMAGE_URL) == null 
				|| !TextUtils.equals(imageView.getTag(R.id.KEY_TAG_IMAGE_URL).toString(), getItem(position)) ) {
				
				String url;
				if (imageCount == 1) {
					// The crop size matches the cell size chosen above, so the fetched image fits
					// its cell.
					url = ImageUrlUtils.toCropUrl(this.getItem(position), (int) (216 * density), (int) (216 * density));
				} else {
					url = ImageUrlUtils.toCropUrl(this.getItem(position), (int) (106 * density), (int) (106 * density));
				}
				GlideUtils.loadImageNoAnimate(imageLoader, url, 0, imageView);
				imageView.setTag(R.id.KEY_TAG_IMAGE_URL, getItem(position));
			}
			
			return imageView;
		}
	}
}
