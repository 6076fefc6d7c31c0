/*
 * ArrayAdapter of ShareItem rows for a share list, built only through its static factories. create
 * pairs each title from a string array with the drawable at the same index of an icon array. It
 * then appends two extra share entries when StatConfig custom properties turn them on. getView
 * reuses rows through a ShareItemHolder kept as the view tag.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class ShareAdapterFactory extends ArrayAdapter<ShareItem> {
    
    public static ShareAdapterFactory createDefault(Context context) {
        return create(context, R.array.campus_post_order_share_titles, R.array.campus_post_order_share_icons);
    }
    
    @SuppressWarnings("deprecation")
    public static ShareAdapterFactory create(Context context, int titlesId, int iconsId) {
        String[] titles = context.getResources().getStringArray(titlesId);
        TypedArray icons = context.getResources().obtainTypedArray(iconsId);
        ShareAdapterFactory adapter = new ShareAdapterFactory(context);
        // Titles drive the loop, so any extra icons are ignored.
        for (int i = 0; i < titles.length; i++) {
            adapter.add(new ShareItem(icons.getDrawable(i), 0, titles[i]));
        }
        icons.recycle();
        // A flag is on only when its property reads exactly "1", and the "0" default keeps the
        // entry off when the property is absent.
        boolean shareToQQEnabled = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("share_to_qq_enabled", "0"));
        boolean shareToQZoneEnabled = "1".equals(com.tencent.stat.StatConfig.getCustomProperty("share_to_qzone_enabled", "0"));
        
        // The extra entries go after the resource entries, in this fixed order.
        if (shareToQZoneEnabled) {
            adapter.add(new ShareItem(context.getResources().getDrawable(R.drawable.campus_post_order_share_qzone), 0, "QQ空间"));
        }
        if (shareToQQEnabled) {
            adapter.add(new ShareItem(context.getResources().getDrawable(R.drawable.campus_post_order_share_qq), 0, "QQ好友"));
        }
        return adapter;
    }
    
    /**
     * Resource id 0 is passed because getView inflates its own rows.
     */
    private ShareAdapterFactory(Context context) {
        super(context, 0);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder;
        // A reused row already carries its holder as tag, so the view lookups happen once per new
        // row.
        if (null != convertView) {
            holder = (ShareItemHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.pmd_campus_post_order_share_item, null, false);
            holder = new ShareItemHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.share_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.share_title);
            convertView.setTag(holder);
        }
        ShareItem daoItem = getItem(position);
        // A non-zero background resource takes the place of the icon; the factory passes 0 for
        // every item, so each row shows its drawable.
        if (daoItem.background != 0) {
            holder.iconView.setBackgroundResource(daoItem.background);
        } else {
            holder.iconView.setImageDrawable(daoItem.icon);
        }
        holder.titleView.setText(daoItem.title);
        return convertView;
    }
    
}
