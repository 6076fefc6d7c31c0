/*
 * A pager adapter that builds each page in code: a full-screen DragImageView, a centred 100 dp
 * ImageView and a loading spinner, stacked in a RelativeLayout tagged with its position. The page
 * count comes from setTotal, not from the list, and pages past the list show a transparent image.
 * A local file path loads through the normal fetcher. Otherwise the thumbnail URL goes to the
 * small view through smallFetcher and the full URL to the drag view. Each page registers a
 * ScreenSizeLayoutListener, which destroyItem unregisters again.
 */
package com.tencent.igame.widget.imagepicker;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.DragImageView;
import com.tencent.igame.widget.R;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片详情activity adapter
 */
public class ImgDetailsAdapter extends PagerAdapter {

	/**
	 * Holds Image objects, cast at each use; setImageList replaces it only with a non-null list.
	 */
	private List imageList = new ArrayList();
	/**
	 * Keyed by the container returned from instantiateItem, which is the same object destroyItem
	 * later receives.
	 */
	private final Map<Object, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners =
			new HashMap<Object, ViewTreeObserver.OnGlobalLayoutListener>();
	/**
	 * getCount returns this value, so the pager shows no pages until setTotal is called.
	 */
	private int total = 0;
	Activity mActivity;
	private ImageFetcher normalFetcher = null;
	private ImageFetcher smallFetcher = null;
	
	/**
	 * The fetchers are copied once here, so they must already exist on the activity.
	 */
	public ImgDetailsAdapter(ImgDetailsActivity activity) {
		super();
		mActivity = activity;
		if (activity instanceof ImgDetailsActivity) {
			smallFetcher = activity.getSmallImageFetcher();
			normalFetcher = activity.getNormalImageFetcher();
		}
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getCount() {
		return total;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		RelativeLayout container_layout = new RelativeLayout(mActivity);
		container_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The position tag lets destroyItem find this container with findViewWithTag.
		container_layout.setTag(position);
		
		ProgressBar pbPageLoadProgerss = new ProgressBar(mActivity);
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams((int) (SystemUtils.getDensity(mActivity) * 50), (int) (SystemUtils.getDensity(mActivity) * 50));
		mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		pbPageLoadProgerss.setLayoutParams(mLayoutParams);
		pbPageLoadProgerss.setIndeterminateDrawable(mActivity.getResources().getDrawable(R.drawable.igame_loading));
		pbPageLoadProgerss.setBackgroundColor(Color.TRANSPARENT);
		
		ImageView iv = new ImageView(mActivity);
		RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams((int) (SystemUtils.getDensity(mActivity) * 100), (int) (SystemUtils.getDensity(mActivity) * 100));
		ivLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv.setLayoutParams(ivLayoutParams);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setBackgroundColor(Color.BLACK);

		DragImageView okbgDragImageView = new DragImageView(mActivity);
		RelativeLayout.LayoutParams okbgparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		okbgDragImageView.setLayoutParams(okbgparams);
		okbgDragImageView.setActivity(mActivity);
		okbgDragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		okbgDragImageView.setBackgroundColor(Color.BLACK);
		
		// 单指点击抬起时关闭页面
		okbgDragImageView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// maxPointer keeps the most fingers seen in the current gesture. On ACTION_UP a
				// value of 1 finishes the activity, while a pinch resets it to 0 without
				// finishing. The field is shared by every page's listener. Returning false leaves
				// the event to DragImageView.
				if (maxPointer < event.getPointerCount()) {
					maxPointer = event.getPointerCount();
				}
				
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					
					break;

				case MotionEvent.ACTION_UP:
					if (maxPointer == 1) {
						mActivity.finish();
					}
					maxPointer = 0;
					break;

				default:
					break;
				}
				
				
				return false;
			}
		});

		// The order of adding sets the stacking: the drag view sits at the bottom, the small view
		// above it and the spinner on top.
		container_layout.addView(okbgDragImageView);
		container_layout.addView(iv);
		container_layout.addView(pbPageLoadProgerss);
		if(position < imageList.size()) {
			if(!TextUtils.isEmpty(((Image)imageList.get(position)).getFilePath())) {
				// load local source
				getFetcher().loadImage(((Image)imageList.get(position)).getFilePath(), okbgDragImageView, pbPageLoadProgerss, iv);
			} else {
				// When both the thumbnail and full URLs are empty, the page shows the transparent
				// drawable.
				if (TextUtils.isEmpty(((Image) imageList.get(position)).getsNetURL()) && TextUtils.isEmpty(((Image) imageList.get(position)).getNetURL())){
					okbgDragImageView.setImageResource(R.drawable.transparent);
				} else {
					if (smallFetcher != null) {
						// The thumbnail fills the small view while the full image loads into the
						// drag view, with the spinner and small view passed along.
						smallFetcher.loadImage(((Image) imageList.get(position)).getsNetURL(), iv);
					}
					getFetcher().loadImage(((Image) imageList.get(position)).getNetURL(), okbgDragImageView, pbPageLoadProgerss, iv);
				}
			}
		} else {
			// 超出图片列表的页显示透明图
			okbgDragImageView.setImageResource(R.drawable.transparent);
		}

		// The listener feeds the drag view the usable screen size after each layout.
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ScreenSizeLayoutListener(this, okbgDragImageView);
		okbgDragImageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		layoutListeners.put(container_layout, layoutListener);
		((ViewPager) container).addView(container_layout);

		return container_layout;
	}

	int maxPointer = 0;

	/**
	 * The listener is unregistered before the page is removed, so that finished pages do not keep
	 * their callbacks.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = layoutListeners.remove(object);
		if (layoutListener != null && object instanceof View) {
			((View) object).getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		}
		((ViewPager) container).removeView(container.findViewWithTag(position));

	}

	/**
	 * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
	 */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public List getImageList() {
		return imageList;
	}

	public void setImageList(List imageList) {
		if (imageList != null) {
			this.imageList = imageList;
		}
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
	/**
	 * Does nothing when there is no normal fetcher.
	 */
	protected void loadImage(Object data, ImageView imageView) {
		if (normalFetcher != null) {
			normalFetcher.loadImage(data, imageView);
		}
	}
	
	protected ImageFetcher getFetcher() {
		return normalFetcher;
	}
}
