/*
 * Supplies ViewPager pages for browsing an album. An entry with a non-empty dynamic head URL
 * becomes a video player page with a cropped thumbnail; any other entry becomes a zoomable
 * PhotoView. Each page object is the view itself: it is added to the container in instantiateItem
 * and removed in destroyItem, which is why isViewFromObject compares by identity. getCount reports
 * zero while the list is null, so no page is built until setAlbums supplies one.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.widget.CampusxVideoPlayer;
import com.tencent.PmdCampus.model.BrowseAlbum;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoAlbumPagerAdapter extends PagerAdapter {

	/**
	 * This listener is attached only to photo pages, never to video pages.
	 */
	private PhotoViewAttacher.OnViewTapListener tapListener;

	private List<BrowseAlbum> albums;

	/**
	 * Created lazily from the first container's context and reused for every later page.
	 */
	private RequestManager glideManager;

	public PhotoAlbumPagerAdapter(PhotoViewAttacher.OnViewTapListener tapListener) {
		this.tapListener = tapListener;
	}

	public List<BrowseAlbum> getAlbums() {
		return albums;
	}

	/**
	 * PagerAdapter expects notifyDataSetChanged after a change in item count, so callers replacing
	 * the list should notify the adapter.
	 */
	public void setAlbums(List<BrowseAlbum> albums) {
		this.albums = albums;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		viewGroup.removeView((View) object);
	}

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view;
		// A null or empty dynamic head means a photo page; any other value is played as a video.
		if(!TextUtils.isEmpty(albums.get(position).getDynamichead())){
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_album_video, viewGroup, false);
			final CampusxVideoPlayer videoPlayer = (CampusxVideoPlayer) view.findViewById(R.id.video_player);

			// The player's height is set to the display width.
			videoPlayer.setPlayerHeight(DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()));

			videoPlayer.setUp(albums.get(position).getDynamichead(), 0, "");

			// The thumbnail is cropped to a square the width of the display, for example 1080 by
			// 1080 on a 1080-pixel-wide screen.
			String imageUrl = ImageUrlUtils.toCropUrl(albums.get(position).getPic(), DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()), DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()));
			if (glideManager == null) {
				glideManager = Glide.with(viewGroup.getContext());
			}
			GlideUtils.loadImageNoAnimate(glideManager, imageUrl, R.drawable.ic_default_image, videoPlayer.thumbImageView);

			// Autoplay happens only on Wi-Fi, 500 ms after posting, through the player view's own
			// message queue.
			if (NetworkUtils.isWifiConnected(CampusApplication.getAppContext())) {
				videoPlayer.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(videoPlayer != null){
							videoPlayer.startVideo();
						}
					}
				}, 500);
			}
			// The page must be in the container before it is returned, because destroyItem removes
			// this same object.
			viewGroup.addView(view);
		}else{
			PhotoView photoView = new PhotoView(viewGroup.getContext());
			photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (glideManager == null) {
				glideManager = Glide.with(viewGroup.getContext());
			}
			// Passes 0 where the video branch passes a default image resource.
			GlideUtils.loadImageNoAnimate(glideManager, albums.get(position).getPic(), 0, photoView);
			if (tapListener != null) photoView.setOnViewTapListener(tapListener);
			viewGroup.addView(photoView);
			view = photoView;
		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
