/*
 * Backs a list of AreaItem rows: each shows a name, and the first row of each letter group also
 * shows an upper-cased letter header and a divider. Callers fill it with setItems. getView shows
 * the header when a row's position equals the position that getPositionForSection returns for that
 * row's section. Each inflated row keeps an AreaViewHolder in its tag so it can be reused.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.profile.activity.AreaItem;
import com.tencent.igame.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaAdapter extends BaseAdapter {
    /**
     * Holds AreaItem objects. setItems swaps in the caller's list as given, and getItems returns
     * that same list.
     */
    private List items = new ArrayList();
    private Activity mActivity;

    public AreaAdapter(Activity activity) {
        mActivity = activity;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new AreaViewHolder(this);
            convertView = mActivity.getLayoutInflater().inflate(R.layout.igame_personal_info_edit_area_item, null);
            holder.letterText = (TextView) convertView.findViewById(R.id.personal_info_edit_area_item_tv_letter);
            holder.ivDivider = (ImageView) convertView.findViewById(R.id.personal_info_edit_area_item_iv_divider);
            holder.nameText = (TextView) convertView.findViewById(R.id.personal_info_edit_area_item_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        // Example: with sort letters "BEIJING", "BAODING", "CHANGSHA" at positions 0 to 2, the
        // sections are 66, 66 and 67. If the lookup returns 0 for 66, row 0 shows header "B" and
        // row 1 hides both header and divider.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.ivDivider.setVisibility(View.VISIBLE);
            holder.letterText.setText(((AreaItem) items.get(position)).getSortLetters().substring(0, 1).toUpperCase(Locale.CHINA));
        } else {
            holder.letterText.setVisibility(View.GONE);
            holder.ivDivider.setVisibility(View.GONE);
        }
        holder.nameText.setText(((AreaItem) items.get(position)).getName());
        return convertView;
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first char of the sort letters as its char code, without upper-casing it.
        // For example, 'B' gives 66.
        return ((AreaItem) items.get(position)).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // SideBar.getPosition is tried first with the section and the item count. Only a -1 from
        // it starts a scan from index 0, which returns the first item whose upper-cased first
        // letter equals the section. The scan returns -1 when none matches, which includes an
        // empty list.
        if (SideBar.getPosition(section, getCount()) == -1) {
            for (int i = 0; i < getCount(); i++) {
                // 注意字母必须大写
                if (((AreaItem) items.get(i)).getSortLetters().toUpperCase(Locale.CHINA).charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        } else {
            return SideBar.getPosition(section, getCount());
        }
    }
}
