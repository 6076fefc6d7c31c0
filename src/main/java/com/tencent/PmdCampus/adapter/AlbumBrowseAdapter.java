/*
 * Feeds a ViewPager with one full-page view per BrowseAlbum entry. Entries with a non-empty
 * dynamic head URL get a video player with a thumbnail and may autoplay; all other entries get a
 * zoomable PhotoView. The page view itself is the key object, which is why isViewFromObject
 * compares by identity and destroyItem removes that view. Images load through a single Glide
 * RequestManager created on first use.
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
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtil;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.widget.CampusxVideoPlayer;
import com.tencent.PmdCampus.model.BrowseAlbum;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumBrowseAdapter extends PagerAdapter {

    /**
     * The list is held by reference; the pager learns of changes only when notifyDataSetChanged is
     * called.
     */
    private List<BrowseAlbum> mBrowseAlbumList;
    private RequestManager mRequestManager;
    private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;

    public AlbumBrowseAdapter(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        mOnViewTapListener = onViewTapListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is not reached before a list is set.
        return mBrowseAlbumList == null ? 0 : mBrowseAlbumList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so existing pages are not
        // recreated when the data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View resultView;
        // A non-empty dynamic head chooses the video layout; null or empty falls through to a
        // plain photo page.
        if (!TextUtils.isEmpty(mBrowseAlbumList.get(position).getDynamichead())) {
            resultView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_layout_album_video, container, false);
            final CampusxVideoPlayer videoPlayer = (CampusxVideoPlayer) resultView.findViewById(R.id.video_player);
            // The player height is set to the screen width, giving a square area on a portrait
            // screen.
            videoPlayer.setPlayerHeight(SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()));
            videoPlayer.setUp(mBrowseAlbumList.get(position).getDynamichead(),
                    0, "");
            // The thumbnail is requested at screen width by screen width; for a 1080 pixel wide
            // screen that is 1080 x 1080.
            String imagePath = ImageUtils.getResizeUrl(mBrowseAlbumList.get(position).getPic(),
                    SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()),
                    SystemUtils.getScreenWidth(CampusApplication.getCampusApplicationContext()));
            // The RequestManager is tied to the context of the first container seen and reused for
            // every later page.
            if (mRequestManager == null) {
                mRequestManager = Glide.with(container.getContext());
            }
            ImageLoader.loadImage(mRequestManager, imagePath, R.drawable.ic_default_image, videoPlayer.thumbImageView);

            // Autoplay is attempted only when the network check passes, and it starts after a 500
            // ms delay.
            if (NetworkUtil.isNetWorkConnectedGood(CampusApplication.getCampusApplicationContext())) {
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoPlayer != null) {
                            videoPlayer.startVideo();
                        }
                    }
                }, 500);
            }

            container.addView(resultView);

        } else {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mRequestManager == null) {
                mRequestManager = Glide.with(container.getContext());
            }
            // Photo pages pass 0 as the placeholder, unlike the video thumbnail's default image.
            ImageLoader.loadImage(mRequestManager, mBrowseAlbumList.get(position).getPic(), 0, photoView);
            // The tap listener is wired only to photo pages; video pages do not receive it.
            if (mOnViewTapListener != null) {
                photoView.setOnViewTapListener(mOnViewTapListener);
            }
            container.addView(photoView);
            // Returning the view as the page key is what lets isViewFromObject use identity.
            resultView = photoView;
        }
        return resultView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so casting it to View and removing it detaches that
        // page.
        container.removeView((View) object);
    }

    public List<BrowseAlbum> getBrowseAlbumList() {
        return mBrowseAlbumList;
    }

    public void setBrowseAlbumList(List<BrowseAlbum> browseAlbumList) {
        mBrowseAlbumList = browseAlbumList;
    }
}
