/*
 * Shows a list of posts as an auto-scrolling, looping banner. BannerPagerAdapter builds one page
 * per post and maps the pager's virtual position back onto the list with a modulo. BannerHolder
 * owns the ViewPager and the dot indicator, installs a fresh adapter on each bind, and passes
 * itself as the click listener. A posted Runnable advances one page every 3.5 seconds. Each page
 * selection moves the dot and restarts that timer.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.widget.SmallDot;
import com.tencent.PmdCampus.model.Posts;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Cached once from the list size in the constructor, so later changes to the list are not
     * reflected.
     */
    private int count;
    private com.bumptech.glide.RequestManager glide;
    private List<Posts> posts;
    private View.OnClickListener clickListener;

    public BannerPagerAdapter(Context context, List<Posts> posts, View.OnClickListener clickListener) {
        this.context = context;
        this.posts = posts;
        this.count = posts.size();
        glide = Glide.with(context);
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    // More than one banner pages endlessly; positions wrap around in instantiateItem
    @Override
    public int getCount() {
        // With one post or none the real count is returned, so a single banner neither loops nor
        // scrolls.
        return count > 1 ? Integer.MAX_VALUE : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pos = position;
        // The guard avoids a modulo by zero, and with no posts getCount() is 0 so no page is
        // requested. Example: 3 posts, pager position 7 gives post 7 % 3 = 1.
        if (count>0 )  {
            pos = pos % count;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_bbs_banner, container, false);
        container.addView(view);

        Posts post = posts.get(pos);

        TextView title = (TextView) view.findViewById(R.id.tv_bbs_content);
        title.setText(post.getTitle());
        ImageView img = (ImageView) view.findViewById(R.id.img_bbs_pics);

        // A post without pictures leaves the URL empty and hands it to the loader with placeholder
        // 0. Otherwise the first picture is requested cropped to 750 by 250.
        String imgUrl = "";
        if (!post.getContentPics().isEmpty()) {
            imgUrl = ImageUrlUtils.toCropUrl(post.getContentPics().get(0), 750, 250);
        }
        GlideUtils.loadImageNoAnimate(glide, imgUrl, 0, img);
        // The post is kept on the view so that the click handler can find which banner was tapped.
        view.setTag(post);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view== object;
    }


    /**
     * Recycler row for the banner: it sizes the pager, drives the dots, and runs the timer. It
     * also tags clicks before forwarding them to the listener set through setClickListener.
     */
    public static class BannerHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener, View.OnClickListener {
        private final Context context;
        ViewPager viewPager;
        SmallDot dots;
        private View.OnClickListener clickListener;

        public BannerHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_banner);
            dots = (SmallDot) itemView.findViewById(R.id.sd_banner);
            adjustBannerSize();
            dots.setSelectedDotRes(R.drawable.dot_selected);
            dots.setUnSelectedDotRes(R.drawable.dot_normal);
        }

        private void adjustBannerSize() {
            int width = DeviceUtils.getDisplayWidth(context);
            // Banner height is one third of the screen width, for example 1080 px wide gives 360
            // px high. Sizing only happens when the pager already has FrameLayout params.
            float height = width * 125f / 375;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = (int) height;
                viewPager.setLayoutParams(layoutParams);
            }
        }

        public void bindPosts(List<Posts> posts) {
            // pageCount reduces raw pager positions to dot indexes in onPageSelected and gates
            // auto-scroll in startAutoScroll, so it must be set before either runs.
            pageCount = posts.size();
            dots.setTotalNumber(posts.size());
            dots.setSelectedNumber(0);
            if (posts.size() > 1) {
                dots.setVisibility(View.VISIBLE);
            } else {
                dots.setVisibility(View.GONE);
            }
            // A new adapter is built on every bind, and the holder is its click listener so page
            // taps come back through onClick.
            viewPager.setAdapter(new BannerPagerAdapter(itemView.getContext(), posts, this));
            // Removing first keeps the holder registered once, however many times the row is
            // rebound.
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) this);
            viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) this);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Will be called when the current page is scrolled, either as part of a programmatically initiated smooth
            // scroll or a user initiated touch scroll.
            LogUtils.logDebug("BannerHolder", "onPageScrolled position " + position);
        }

        @Override
        public void onPageSelected(int position) {
            // The pager position counts up without bound, so the dot index is wrapped: position 7
            // with 3 posts lights dot 1.
            dots.setSelectedNumber(position % pageCount);
            LogUtils.logDebug("BannerHolder", "onPageSelected position " + position  +". replay banner");
            // Every selection, whether from a swipe or the timer, restarts the 3.5 s countdown, so
            // a manual swipe postpones the next automatic step.
            startAutoScroll();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Called when the scroll state changes.
            // Useful for discovering when the user begins dragging, when the pager is automatically settling to the current page, or when it is fully stopped/idle.
        }

        private int pageCount;
        private final Runnable autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Moving past the adapter's count jumps back to page 0 without animation; the
                // smooth flag is true only for nextPage other than 0.
                int nextPage = viewPager.getCurrentItem() + 1;
                if (nextPage >= viewPager.getAdapter().getCount()) {
                    nextPage = 0;
                }
                viewPager.setCurrentItem(nextPage, nextPage != 0);
                // The timer is rescheduled here as well as by onPageSelected. Because
                // startAutoScroll clears pending callbacks first, only one step is ever queued.
                startAutoScroll();
            }
        };

        public void setClickListener(View.OnClickListener listener){
            this.clickListener = listener;
        }

        public void startAutoScroll() {
            // Clearing first means repeated calls never stack several pending runnables on the
            // item view.
            stopAutoScroll();
            if (pageCount > 1) {
                itemView.postDelayed(autoScrollRunnable, 3500);
            }
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null){
                // The view is marked as coming from the banner before the shared listener sees it.
                view.setTag(R.id.tag1, "banner");
                clickListener.onClick(view);
            }
        }

        public void stopAutoScroll() {
            // Must be called when the row leaves the screen or is recycled; otherwise the posted
            // runnable keeps re-posting itself.
            itemView.removeCallbacks(autoScrollRunnable);
        }
    }
}
