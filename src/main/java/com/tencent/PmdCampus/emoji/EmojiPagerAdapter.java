/*
 * Feeds a fixed list of prebuilt views to a ViewPager. Each view is added to the container when
 * its page is instantiated and removed when it is destroyed. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package com.tencent.PmdCampus.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    public EmojiPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    private List<View> pageViews;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * The inherited default reports positions as unchanged, so notifyDataSetChanged does not
     * re-create pages already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
