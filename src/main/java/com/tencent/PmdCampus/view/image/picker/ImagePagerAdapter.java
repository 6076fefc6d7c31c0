/*
 * Pages a ViewPager through full-screen images for ImgDetailsActivity. Each page is a
 * RelativeLayout holding a DragImageView, a retry image and a progress bar, loaded through the
 * activity's shared ImageFetcher. A local file path is preferred, then the network URL. A page
 * with neither, or a position past the list, shows the default image and a toast. The page count
 * comes from setTotal, not the list size. Every page attaches an ImageTouchListener, and those
 * listeners share the gesture state kept in this adapter's maxPointer, downX and downY fields.
 */
package com.tencent.PmdCampus.view.image.picker;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.DragImageView;
import com.tencent.igame.widget.image.Image;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePagerAdapter
  extends PagerAdapter
{
  private List imageList = new ArrayList();
  /**
   * Keyed by page layout so destroyItem can detach exactly the layout listener that
   * instantiateItem attached.
   */
  private final Map<Object, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners =
      new HashMap<Object, ViewTreeObserver.OnGlobalLayoutListener>();
  private ImageFetcher normalFetcher = null;
  /**
   * Set by the caller and can exceed imageList's size; the extra positions render as "image not
   * found" pages.
   */
  private int total = 0;
  /**
   * Largest finger count seen in the current gesture, written and reset by ImageTouchListener.
   */
  int maxPointer = 0;
  /**
   * Raw screen coordinates of the last finger-down, used by ImageTouchListener to tell a tap from
   * a drag.
   */
  int downX = 0;
  int downY = 0;
  Activity mActivity;
  
  public ImagePagerAdapter(ImgDetailsActivity activity) {
    this.mActivity = activity;
    if ((activity instanceof ImgDetailsActivity)) {
		this.normalFetcher = activity.getNormalImageFetcher();
    }
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public int getCount()
  {
    return this.total;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    RelativeLayout layout = new RelativeLayout(mActivity);
    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // The position tag lets destroyItem find this layout inside the ViewPager later.
    layout.setTag(position);

    ProgressBar pBar = new ProgressBar(mActivity);
    // 50 dp square spinner, e.g. 150 px at density 3.
    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
			(int) (50.0f * SystemUtils.getDensity(mActivity)),
			(int) (50.0f * SystemUtils.getDensity(mActivity)));
    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
    pBar.setLayoutParams(params1);
    pBar.setIndeterminateDrawable(mActivity.getResources().getDrawable(
			R.drawable.igame_loading));
    pBar.setBackgroundColor(Color.TRANSPARENT);

    ImageView refreshImg = new ImageView(mActivity);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			(int) (100.0f * SystemUtils.getDensity(mActivity)),
			(int) (100.0f * SystemUtils.getDensity(mActivity)));
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    refreshImg.setLayoutParams(params);
    refreshImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
    refreshImg.setBackgroundColor(mActivity.getResources().getColor(
			R.color.campus_img_detail_background));
    refreshImg.setId(1);

    DragImageView image = new DragImageView(mActivity);
    image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    image.setActivity(mActivity);
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    image.setId(2);
    image.setOnTouchListener(new ImageTouchListener(this));
    // Children added later draw on top, so the spinner and retry image overlay the photo.
    layout.addView(image);
    layout.addView(refreshImg);
    layout.addView(pBar);

    // These settings are applied to the shared fetcher again on every page before its load.
    getFetcher().setNeedRoundCorner(false);
    getFetcher().setImageSize(512, 768);
    getFetcher().setDefaultImg(R.drawable.igame_user_icon_default);

    // Positions between the list size and total fall through to the "image not found" branch.
    if (position < this.imageList.size()) {
	    if (!TextUtils.isEmpty(((Image) this.imageList.get(position))
					.getFilePath())) {
		    // 传入图片不为空，则直接加载此图片
	        getFetcher().loadImage(
					((Image) this.imageList.get(position)).getFilePath(),
					image, pBar, refreshImg);
	    } else if (TextUtils.isEmpty(((Image) this.imageList.get(position))
					.getsNetURL())
					&& TextUtils.isEmpty(((Image) this.imageList.get(position))
					.getNetURL())) {
		    // 传入图片为空，提示不存在
	        Toast.makeText(mActivity, "图片不存在", Toast.LENGTH_LONG).show();
	        image.setImageResource(R.drawable.igame_user_icon_default);
	        refreshImg.setVisibility(View.GONE);
	        pBar.setVisibility(View.GONE);
	    } else {
		    // 如果URL存在，则加载URL
	        getFetcher().loadImage(
					((Image) this.imageList.get(position)).getNetURL(), image,
					pBar, refreshImg);
	    }
    } else {
        Toast.makeText(mActivity, "图片不存在", Toast.LENGTH_LONG).show();
        image.setImageResource(R.drawable.igame_user_icon_default);
        refreshImg.setVisibility(View.GONE);
        pBar.setVisibility(View.GONE);
    }

    // Keeps the DragImageView's screen dimensions updated whenever this page is laid out.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ImageLayoutListener(this, image);
    image.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    layoutListeners.put(layout, layoutListener);
    ((ViewPager) container).addView(layout);
    return layout;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // Removing the map entry first keeps the map from growing as pages are created and destroyed.
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = layoutListeners.remove(object);
    if (layoutListener != null && object instanceof View) {
      ((View) object).getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
    ((ViewPager)container).removeView(container.findViewWithTag(Integer.valueOf(position)));
  }

  public int getItemPosition(Object object)
  {
    // POSITION_NONE: every page is treated as changed, so notifyDataSetChanged rebuilds all of
    // them.
    return -2;
  }

  public void setImageList(List imageList)
  {
    // A null list is ignored and the previous list stays in place.
    if (imageList != null) {
      this.imageList = imageList;
    }
  }

  public void setTotal(int total)
  {
    this.total = total;
  }

  protected ImageFetcher getFetcher()
  {
    return this.normalFetcher;
  }
}
