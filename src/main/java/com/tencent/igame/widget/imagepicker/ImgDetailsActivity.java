/*
 * A full-screen image viewer. It reads an image list, a page total, a start page and a save flag
 * from the launching Intent, then pages through the images with a ViewPager backed by
 * ImgDetailsAdapter. It builds two ImageFetchers, one sized to the screen for full images and one
 * for 100x80 dp thumbnails, and the adapter takes both through the getters. Page changes keep
 * currentPostion, the dot or counter indicator and the description in step. The save button writes
 * the current image's downloaded file to external storage. The lifecycle callbacks pause, resume
 * and destroy both fetchers by key.
 */
package com.tencent.igame.widget.imagepicker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.igame.base.view.activity.BaseActionBarActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.BitmapTools;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.tools.utils.TimeFormatter;
import com.tencent.igame.widget.DragImageView;
import com.tencent.igame.widget.R;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;
import com.tencent.igame.widget.imagefetcher.ImageFetcherManager;
import com.tencent.igame.widget.smalldot.SmallDot;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ImgDetailsActivity  extends BaseActionBarActivity {
	
	/**
	 * These are the Intent extra keys: a parcelable list of Image, an int page total, an int start
	 * page and an int save flag, where any nonzero value shows the save button.
	 */
	public static final String INTENT_DATA_IMAGELIST = "imageList";
	public static final String INTENT_DATA_CURRENTPAGE = "currentPage";
	public static final String INTENT_DATA_IMAGETOTAL = "imageTotal";
	public static final String INTENT_DATA_NEEDSAVE = "needSave";
	
	protected ImgDetailsAdapter imgPagerAdapter;
	protected ViewPager imgViewPager;
	/**
	 * Elements are Image objects, cast at each use; initData replaces this with the Intent's list.
	 */
	protected ArrayList imageList = new ArrayList();	
	/**
	 * This is the index of the shown page, set by onPageSelected and read by the save button to
	 * choose the image.
	 */
	protected int currentPostion;
	/**
	 * The page count handed to the adapter and used as the counter's denominator. It may exceed
	 * imageList's size, and the extra pages then show blank.
	 */
	protected int totalImage;
	
	protected SmallDot mSdDot;
	private ImageView mIvSave;
	protected TextView mTvNumber;
	
	/**
	 * Loads full images at screen size and is shared with the adapter through
	 * getNormalImageFetcher.
	 */
	ImageFetcher normalFetcher;
	private ImageFetcher smallFetcher;
	
	TextView mTvDescription;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.igame_image_imgdetails_activity);
		// Both fetchers must exist before initData runs, because the ImgDetailsAdapter constructor
		// copies them through the getters.
		normalFetcher = ImageFetcherManager.createImageFetcher(this, SystemUtils.getScreenWidth(this),
				SystemUtils.getScreenHeight(this), "local", R.drawable.igame_loading);
		normalFetcher.setNeedRoundCorner(false);
		normalFetcher.setLoadFailedTips(this, true,"下载原图失败！");
		
		// The 100x80 dp size is converted to pixels by density, so at density 2.0 the fetcher
		// targets 200x160.
		smallFetcher = ImageFetcherManager.createImageFetcher(this, (int)(100 * SystemUtils.getDensity(this)),
				(int)(80 * SystemUtils.getDensity(this)), "pic_small", R.drawable.transparent);
		smallFetcher.setNeedRoundCorner(false);
		smallFetcher.setLoadingImage(android.R.color.transparent);
		smallFetcher.setDefaultImg(R.drawable.transparent);
		
		setupView();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		imgViewPager = (ViewPager)findViewById(R.id.image_imgdetails_activity_vp_pager);
		mSdDot = (SmallDot)findViewById(R.id.image_imgdetails_activity_smalldot);
		mSdDot.setSelectedDotRes(R.drawable.igame_dot_selected);
		mSdDot.setUnSelectedDotRes(R.drawable.igame_dot_unselected);
		mTvNumber = (TextView)findViewById(R.id.image_imgdetails_activity_pagenumber);
		mIvSave = (ImageView)findViewById(R.id.image_imgdetails_activity_iv_save);
		// 保存已下载文件
		mIvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Pages past the end of the list, which exist when the total is larger than
					// the list, have no image to save.
					if(currentPostion >= imageList.size()) {
						showWarnToast(getString(R.string.image_imgdetails_activity_no_found));
						return;
					}
					// The local file path wins, and the network URL is used only when the path is
					// empty; the fetcher gives the download path for that source.
					String filePath = normalFetcher.getDownLoadPath(TextUtils.isEmpty(
								((Image)imageList
										.get(currentPostion))
										.getFilePath())
							?((Image)imageList.get(currentPostion))
										.getNetURL()
							:((Image)imageList.get(currentPostion)).getFilePath());
					if(!TextUtils.isEmpty(filePath)) {
						// Only an existing file is saved; an empty path or a missing file both
						// show the not-found toast.
						if(new File(filePath).exists()) {
							// The new file name is the formatted current time with a .jpg suffix,
							// placed under iGame_Images in the external path.
							String newFilePath = FilePathCreator.getTencentExternalPath()+ "iGame_Images/"+
									TimeFormatter.showCurrentTime() + ".jpg";
							// The bitmap is decoded with the screen width and height as bounds,
							// then written by saveBitmap, so the file is re-encoded rather than
							// copied byte for byte.
							BitmapTools.saveBitmap(BitmapTools.ReadBitmapByFile(filePath
									, SystemUtils.getScreenWidth(ImgDetailsActivity.this)
									, SystemUtils.getScreenHeight(ImgDetailsActivity.this)), newFilePath);
							showWarnToast(getString(R.string.image_imgdetails_activity_already_saved
									, newFilePath));
							
							// 通知媒体库扫描新保存的图片
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							// The media-scanner broadcast lets gallery apps see the newly saved
							// file.
							intent.setData(Uri.fromFile(new File(newFilePath)));
							sendBroadcast(intent);
						} else {
							showWarnToast(getString(R.string.image_imgdetails_activity_no_found));
						}
					} else {
						showWarnToast(getString(R.string.image_imgdetails_activity_no_found));
					}
				} catch (IOException e) {
					Logger.e(e);
					showWarnToast(getString(R.string.image_imgdetails_activity_save_failed));
				}
			}
		});
		
		mTvDescription = (TextView)findViewById(R.id.image_imgdetails_activity_tv_description);
		
		imgViewPager.setOffscreenPageLimit(0);
		imgViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			// The counter is 1-based, so position 2 with a total of 5 shows "3/5". Pages beyond
			// the list clear the description.
			public void onPageSelected(int position) {
				currentPostion = position;
				mSdDot.setSelectedNumber(position);
				mTvNumber.setText((position + 1) + "/" + totalImage);
				if(position < imageList.size()) {
					mTvDescription.setText(((Image)imageList.get(position)).getDescription());
				} else {
					mTvDescription.setText("");
				}
			}
			
		});
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		// Int extras that are missing default to 0.
		imageList = getIntent().getParcelableArrayListExtra(INTENT_DATA_IMAGELIST);
		totalImage = getIntent().getIntExtra(INTENT_DATA_IMAGETOTAL, 0);
		int page = getIntent().getIntExtra(INTENT_DATA_CURRENTPAGE, 0);
		int needSave = getIntent().getIntExtra(INTENT_DATA_NEEDSAVE, 0);
		// 显示保存按钮
		if(needSave == 0) {
			mIvSave.setVisibility(View.GONE);
		} else {
			mIvSave.setVisibility(View.VISIBLE);
		}
		
		// A total of 0 means the list size is used, so a list of 4 with no total extra gives 4
		// pages.
		if(totalImage == 0 && imageList != null) {
			totalImage = imageList.size();
		}
		
		// The total and the list are set before setAdapter so that the pager's first getCount sees
		// them.
		imgPagerAdapter = new ImgDetailsAdapter(this);
		imgPagerAdapter.setTotal(totalImage);
		imgPagerAdapter.setImageList(imageList);
		imgViewPager.setAdapter(imgPagerAdapter);
		imgPagerAdapter.notifyDataSetChanged();
		// pager展示在第几页
		imgViewPager.setCurrentItem(page);
		
		// Visibility depends on the list size, not on totalImage. With more than 10 images the
		// "n/total" text replaces the dots.
		if(imageList != null && imageList.size() > 10) {
			mSdDot.setVisibility(View.GONE);
			mTvNumber.setVisibility(View.VISIBLE);
		} else {
			mSdDot.setVisibility(View.VISIBLE);
			mTvNumber.setVisibility(View.GONE);
		}
		// dot展示在第几页
		mSdDot.setTotalNumber(totalImage);
		// The indicators are set by hand for the start page rather than left to onPageSelected.
		mSdDot.setSelectedNumber(page);
		mTvNumber.setText((page + 1) + "/" + totalImage);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetchers are looked up by key, so the work pauses and resumes together with this
		// activity.
		ImageFetcherManager.resumeFetcher(getNormalImageFetcher().getKey());
		ImageFetcherManager.resumeFetcher(getSmallImageFetcher().getKey());
	}

	@Override
	protected void onPause() {
		super.onPause();
		ImageFetcherManager.pauseFetcher(getNormalImageFetcher().getKey());
		ImageFetcherManager.pauseFetcher(getSmallImageFetcher().getKey());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each reference count is dropped under this class's name before both fetchers are
		// destroyed by key.
		getNormalImageFetcher().removeReferenceCount(this.getClass().getName());
		getSmallImageFetcher().removeReferenceCount(this.getClass().getName());
		ImageFetcherManager.destroyFetcher(getNormalImageFetcher().getKey());
		ImageFetcherManager.destroyFetcher(getSmallImageFetcher().getKey());
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra(INTENT_DATA_IMAGELIST, imageList);
		// Result code 6 returns the image list to the caller. The adapter also reaches this path
		// when a single-finger tap on a page ends.
		setResult(6, intent);
		super.finish();
	}

	private void destroyViewPager() {
		if(imgViewPager != null && imgViewPager.getChildCount() > 0) {
			for(int i = 0; i < imgViewPager.getChildCount(); i++) {
				View child =  imgViewPager.getChildAt(i);
				if(child != null) {
					ImageView zoomView = (ImageView) child.findViewById(1);
					if(zoomView != null && zoomView.getDrawable() != null) {
						Drawable background = zoomView.getDrawable();
						if(background != null && background instanceof TransitionDrawable) {
							TransitionDrawable transitionBg = (TransitionDrawable) background;
							if(transitionBg != null && transitionBg.getDrawable(1) != null && transitionBg.getDrawable(1) instanceof BitmapDrawable) {
								BitmapDrawable drawable = (BitmapDrawable) transitionBg.getDrawable(1);
								if(drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
									zoomView.setImageDrawable(null);
									drawable.setCallback(null);
									if(!drawable.getBitmap().isRecycled()) {
										drawable.getBitmap().recycle();
									}
								}
							}
						}
					}
					DragImageView okbgDragImageView = (DragImageView) child.findViewById(2);
					if(okbgDragImageView != null && okbgDragImageView.getDrawable() != null) {
						Drawable background = okbgDragImageView.getDrawable();
						if(background != null && background instanceof TransitionDrawable) {
							TransitionDrawable transitionBg = (TransitionDrawable) background;
							if(transitionBg != null && transitionBg.getDrawable(1) != null && transitionBg.getDrawable(1) instanceof BitmapDrawable) {
								BitmapDrawable drawable = (BitmapDrawable) transitionBg.getDrawable(1);
								if(drawable != null && drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
									okbgDragImageView.setImageDrawable(null);
									drawable.setCallback(null);
									if(!drawable.getBitmap().isRecycled()) {
										drawable.getBitmap().recycle();
									}
								}
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * The adapter constructor reads this, so it returns null if called before onCreate creates the
	 * fetcher.
	 */
	public ImageFetcher getNormalImageFetcher() {
		return normalFetcher;
	}
	
	public ImageFetcher getSmallImageFetcher() {
		return smallFetcher;
	}
	
	/**
	 * Builds a custom centred toast showing white 16 sp text on translucent black, with 10 dp
	 * padding, for example 20 px at density 2.0.
	 */
	public void showWarnToast(String message) {
		Toast toast = new Toast(ImgDetailsActivity.this);
		int padding = (int) (10 * SystemUtils.getDensity(this));
		TextView view = new TextView(ImgDetailsActivity.this);
		view.setText(message);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16.0);
		view.setTextColor(Color.WHITE);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setPadding(padding, padding, padding, padding);
		view.setBackgroundColor(0xaa000000);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
