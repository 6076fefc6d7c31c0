/*
 * Supplies ListView rows built in code: each row is a 50dp-high RelativeLayout holding one
 * vertically centered TextView at the left edge, showing the item at that position. A row is
 * created once and then reused through a ViewHolder kept in its tag, so reuse only changes the
 * text. setList replaces the backing list wholesale; the caller must then call
 * notifyDataSetChanged, as ListDialog does.
 */
package com.tencent.igame.widget.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {


    private Activity mActivity;
    /**
     * Starts empty so getCount works before setList; setList stores the caller's list, and a null
     * one would make getCount throw.
     */
    private List mSimpleList;


    public DialogListAdapter(Activity activity) {
        super();
        this.mActivity = activity;
        mSimpleList = new ArrayList();
    }

    public void setList(List simpleList) {
        this.mSimpleList = simpleList;
    }

    @Override
    public int getCount() {
        return mSimpleList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSimpleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            // Converts dp to px: with density 1.5 the row is 75 px high, and the cast drops any
            // fraction.
            int itemHeight = (int) (50 * SystemUtils.getDensity(mActivity));
            relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight));
            relativeLayout.setBackgroundResource(R.drawable.igame_widget_listitem_bg_selector);
            // 文本
            TextView textView = new TextView(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            // 10dp of padding on both sides; density 2 gives 20 px each.
            textView.setPadding((int) (10 * SystemUtils.getDensity(mActivity)), 0,
                    (int) (10 * SystemUtils.getDensity(mActivity)), 0);
            textView.setTextColor(mActivity.getResources().getColor(R.color.igame_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            relativeLayout.addView(textView);

            viewHolder.mTvText = textView;
            convertView = relativeLayout;
            convertView.setTag(viewHolder);
        } else {
            // Reused rows come from this branch's earlier runs, so each carries the ViewHolder set
            // in its tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items must be CharSequence, or this cast throws.
        viewHolder.mTvText.setText((CharSequence) mSimpleList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView mTvText;
    }

}
