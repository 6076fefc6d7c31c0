/*
 * Image carousel that shows one page per AdData in a ViewPager, with a row of dots marking the
 * current page, and opens the banner's url in WebActivity when a page is tapped. setmBanners
 * replaces the data, rebuilds pages, dots and adapter, then starts auto-advance. Auto-advance is a
 * chain rather than a repeating task: autoScrollTask moves forward one page, and the resulting
 * onPageSelected posts the task again 3000 ms later. Dragging pauses the chain and the idle state
 * restarts it. Detaching from the window removes the pending task and attaching posts it again.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.view.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends FrameLayout {

    private Context context;
    private List<AdData> banners = new ArrayList<AdData>();
    private ViewPager viewPager;

    /**
     * pageViews and dots line up by index with banners; pager position i uses pageViews.get(i) and
     * dots.get(i).
     */
    private List<View> pageViews;
    private List<ImageView> dots;
    private LinearLayout dotsContainer;

    private RequestManager glide;
    /**
     * Index of the page shown; onPageSelected keeps it in step and autoScrollTask advances it.
     */
    private int currentIndex = 0;
    private View rootView;

    private boolean autoScrolling;
    private Handler handler = new Handler();
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScrolling && !pageViews.isEmpty()) {
                // Wraps to the first page after the last, so with 3 pages index 2 goes to 0.
                currentIndex = (currentIndex + 1) % pageViews.size();
                viewPager.setCurrentItem(currentIndex);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        pageViews = new ArrayList<View>();
        dots = new ArrayList<ImageView>();
        glide = Glide.with(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.carousel_layout, this, true);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        dotsContainer = (LinearLayout) rootView.findViewById(R.id.dots);
    }


    private void renderBanners() {
        // Stops the pending advance and resets to the first page before everything is rebuilt.
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);

        dots.clear();
        pageViews.clear();
        dots.clear();
        dotsContainer.removeAllViews();
        currentIndex = 0;

        int dotsSize = banners.size();

        for (int i = 0; i < dotsSize; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 4;
            params.leftMargin = 4;
            // Index 0 gets the focus drawable because currentIndex was just reset.
            dot.setImageResource(i == currentIndex ? R.drawable.dot_focus : R.drawable.dot_blur);
            dotsContainer.addView(dot, params);
            dots.add(dot);
        }

        for (int i = 0; i < dotsSize; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageNoAnimate(glide, banners.get(i).getPic(), R.drawable.ic_default_image, imageView);

            // The link travels in the tag so the shared click handler reads it from whichever page
            // was tapped.
            imageView.setTag(R.id.KEY_TAG_IMAGE_URL, banners.get(i).getUrl());

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = (String) v.getTag(R.id.KEY_TAG_IMAGE_URL);
                    WebActivity.WebParam webParam = new WebActivity.WebParam(text);
                    WebActivity.launchMe(context, webParam);
                }
            });
            pageViews.add(imageView);
        }

        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        startAutoScroll();
    }

    private void startAutoScroll() {
        // Any pending advance is removed first, so a single advance is queued.
        autoScrolling = true;
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // autoScrolling survives detach, so a carousel that was running resumes when attached
        // again.
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending callback on this Handler, the advance included.
        handler.removeCallbacksAndMessages(null);
    }

    public void setmBanners(List<AdData> banners) {
        this.banners = banners;
        renderBanners();
    }

    class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Pages are built up front, so the count is the number of banners.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which is why isViewFromObject compares
            // by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Dragging halts auto-advance; the next page selection or idle state restarts it.
                    autoScrolling = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Restarts only when a drag had paused it; an automatic move has already
                    // reposted from onPageSelected.
                    if (!autoScrolling) {
                        startAutoScroll();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Keeps currentIndex in step with manual swipes, so the next auto-advance continues
            // from the page the user chose.
            currentIndex = pos;
            for (int i = 0; i < dots.size(); i++) {
                if (i == pos)
                    dots.get(i).setImageResource(R.drawable.dot_focus);
                else
                    dots.get(i).setImageResource(R.drawable.dot_blur);
            }
            // Reposting here keeps the chain going after every page change, automatic or manual.
            startAutoScroll();
        }
    }
}
