/*
 * Supplies banner pages to a ViewPager and makes the pager loop when there are two or more
 * banners. Each page is inflated on demand, filled with the banner's image and title, and given an
 * AdClickListener that calls back into reportClick. Pages are keyed by the view itself, so
 * destroyItem removes exactly the view instantiateItem added.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.BannerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AdvertisingPagerAdapter extends PagerAdapter {

    Activity mActivity;
    private List<BannerItem> items = new ArrayList<BannerItem>();

    public AdvertisingPagerAdapter(Activity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        // With zero or one banner the real count is used, so a single page does not scroll. From
        // two banners up, the reported count is effectively endless and positions wrap in
        // instantiateItem.
        if(items.size()<2){
            return items.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = mActivity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.igame_common_help_fragment_advertising_item, container, false);

        ImageView mIvIcon = (ImageView) convertView.findViewById(R.id.common_help_fragment_advertising_item_iv_icon);
        TextView mTvName = (TextView) convertView.findViewById(R.id.common_help_fragment_advertising_item_tv_name);
        // Positions wrap modulo the list size; with 3 banners, position 7 shows banner 1. The size
        // check only keeps the modulo away from division by zero.
        final BannerItem item = items.get(items.size() == 0 ? 0 : position % items.size());
        GlideImageUtils.loadImageWithPlaceholder(mActivity, item.getImageUrl(), R.drawable.bg_banner, mIvIcon);
        mTvName.setText(item.getTitle());
        convertView.setTag(item.getTag());
        convertView.setOnClickListener(new AdClickListener(this, item));

        ViewParent p=convertView.getParent();
        if(p!=null){
            ViewGroup vg=(ViewGroup) p;
            vg.removeView(convertView);
        }
        // Each call inflates a new view; destroyItem removes it from the container.
        container.addView(convertView, 0);

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public List<BannerItem> getList() {
        return items;
    }

    public void setList(List<BannerItem> list) {
        // A null list is ignored and the previous list is kept. A non-null list is stored by
        // reference, and setList does not notify the pager itself.
        if(list!=null){
            this.items=list;
        }
    }

    final void reportClick(BannerItem item){
        Properties properties = new Properties();
        // The banner URL is the property key and "click" its value, sent under the "click_banner"
        // event.
        properties.put(item.getUrl(), "click");
        StatUtils.trackEventWithProperties(IGameApplication.getIGameApplicationContext(), "click_banner", properties);
    }
}
