/*
 * Feeds a list of Emoji objects to a grid with one cell per emoji. Each cell is a newly built
 * layout holding a centred 40dp square icon with 6dp padding on a shared background drawable.
 */
package com.tencent.PmdCampus.emoji;

import com.tencent.PmdCampus.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private List<Emoji> emojis;
    private Context context;
    private int padding;

    public EmojiAdapter(Context context, List<Emoji> emojis) {
        this.context = context;
        this.emojis = emojis;
        // The padding is 6dp converted to pixels by the screen density and computed once; at
        // density 2.0 it is 12 pixels on each side.
        padding = (int) (6 * DensityUtil.getDensity(context));
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than which emoji is
        // shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and each call builds a new layout and image view for the cell.
        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iconView = new ImageView(context);
        // The icon side is 40dp in pixels. At density 3.0 that is 120 pixels, of which 18 on each
        // side are padding.
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams((int) (DensityUtil.getDensity(context) * 40), (int) (DensityUtil.getDensity(context) * 40));
        iconLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconLp);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setImageResource(emojis.get(position).getIconRes());
        iconView.setBackgroundResource(R.drawable.emoji_bg_emoji_item);
        itemLayout.addView(iconView);
        return itemLayout;
    }
}
